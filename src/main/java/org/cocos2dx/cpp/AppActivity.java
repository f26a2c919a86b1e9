/*
 * Launches the game: after the parent sets up the engine and banner, it stores itself and the
 * analytics instance statically, loads the promoted-app list from an asset once per process, then
 * builds and shows the promotion dialog. Back opens the exit screen as its own activity.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtario.lib.ads.MTBActivity;
import com.valtario.lib.dialog.ExitDialog;
import com.valtario.lib.dialog.PromotionApp;
import com.valtario.lib.dialog.PromotionDialog;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * The game's launcher activity. Back opens the exit screen; launch shows the promotion dialog.
 */
public class AppActivity extends MTBActivity {

    public static AppActivity me;
    public static boolean isExitDialogActive;
    /**
     * Static, so it outlives the activity and is parsed only while null; tests set it to null to
     * force a reload.
     */
    public static ArrayList<PromotionApp> promotionAppsList;
    private static FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (promotionAppsList == null) {
            promotionAppsList = new ArrayList<>();
            try {
                // The \A delimiter (start of input) makes next() return the whole asset as one
                // token.
                JSONArray apps = new JSONArray(new Scanner(getAssets().open("promotion_apps.json"), "UTF-8")
                        .useDelimiter("\\A").next());
                for (int i = 0; i < apps.length(); i++) {
                    promotionAppsList.add(new PromotionApp(apps.getJSONObject(i)));
                }
            } catch (Exception e) {
                // The failure is only printed. Entries added before it stay, so the list can be
                // partial or empty, but never null.
                e.printStackTrace();
            }
        }

        PromotionDialog.setupPromotionDialog();
        PromotionDialog.showPromotionDialog();
    }

    public static FirebaseAnalytics getFirebaseObject() {
        return firebaseAnalytics;
    }

    @Override
    public void onBackPressed() {
        if (!isExitDialogActive) {
            // While isExitDialogActive is true, back is swallowed and no second exit screen
            // starts.
            startActivity(new Intent(this, ExitDialog.class));
        }
    }
}
