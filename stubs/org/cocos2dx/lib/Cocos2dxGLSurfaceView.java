// Stand-in for the Cocos2d-x engine's GL view: a plain View that draws nothing and keeps whether it is paused.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {

    private static Cocos2dxGLSurfaceView instance;
    public boolean paused;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }
}
