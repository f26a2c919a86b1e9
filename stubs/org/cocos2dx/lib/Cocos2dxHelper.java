// Stand-in for the Cocos2d-x engine's helper: keeps the game activity and whether the engine is paused.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {

    private static Activity activity;
    public static boolean paused;

    public static void init(Activity gameActivity) {
        activity = gameActivity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void onResume() {
        paused = false;
    }

    public static void onPause() {
        paused = true;
    }
}
