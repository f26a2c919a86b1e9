// Stand-in for the Cocos2d-x engine's activity: no native code and no GL, only the game activity's lifecycle.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cocos2dxHelper.onResume();
        Cocos2dxGLSurfaceView.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Cocos2dxHelper.onPause();
        Cocos2dxGLSurfaceView.getInstance().onPause();
    }
}
