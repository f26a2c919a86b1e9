/*
 * Shows a full-screen exit confirmation over a Cocos2d-x game and ends the whole app process if
 * the user confirms. onCreate sets AppActivity.isExitDialogActive and hides the AdMob banner
 * through MTBActivity, and onDestroy reverses both, so the flag stays true from creation until
 * destruction. The layout and button ids are chosen by the orientation at creation time. An
 * optional ad view shows a looping loading animation until its ad arrives. Pause and resume are
 * passed on to the Cocos2d-x helper and GL surface view.
 */
package com.valtario.lib.dialog;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.cocotoons.fruitshootclassic.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valtario.lib.Constant;
import com.valtario.lib.ads.MTBActivity;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class ExitDialog extends AppCompatActivity {

    // region |----- Controllers -----|

    Button btn_yes;
    /**
     * Both buttons are bound in onCreate from whichever orientation layout was loaded, and stay
     * null before it runs.
     */
    Button btn_no;

    // endregion

    // region |----- Override Events -----|

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity's resume on to the Cocos2d-x helper and the shared GL surface view;
        // onPause below does the same for pausing.
        Cocos2dxHelper.onResume();
        Cocos2dxGLSurfaceView.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Cocos2dxHelper.onPause();
        Cocos2dxGLSurfaceView.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses the two steps at the start of onCreate, showing the banner again and clearing
        // the active flag.
        MTBActivity.showAdmobBanner();
        AppActivity.isExitDialogActive = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // region |----- Stop Banner -----|
        AppActivity.isExitDialogActive = true;
        MTBActivity.hideAdmobBanner();
        // endregion

        // region |----- Get Layout and Id of Buttons -----|

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.exit_dialog_portrait);
            btn_yes = findViewById(R.id.btnyes_p);
            btn_no = findViewById(R.id.btnno_p);

        } else {
            setContentView(R.layout.exit_dialog_landscape);
            btn_yes = findViewById(R.id.btnyes_l);
            btn_no = findViewById(R.id.btnno_l);
        }

        // endregion

        // region |-----  Load AdMob Ads on Exit dialog -----|

        if (Constant.SHOULD_SHOW_EXIT_ADS) {
            // Both layouts need a view with id adview: if it is missing, findViewById returns null
            // and the next call throws NullPointerException.
            final AdView mAdView = findViewById(R.id.adview);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // Twelve frames at 200 ms each give a 2400 ms cycle, and setOneShot(false) below makes
            // it repeat until stopped.
            final AnimationDrawable flyAnimationDrawable = new AnimationDrawable();

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_1),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_2),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_3),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_4),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_5),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_6),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_7),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_8),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_9),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_10),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_11),
                            200);

            flyAnimationDrawable
                    .addFrame(
                            getResources().getDrawable(R.drawable.loading_frame_12),
                            200);
            flyAnimationDrawable.setOneShot(false);

            // The animation is drawn as the ad view's background, so it fills the ad's place while
            // the request is pending.
            mAdView.setBackground(flyAnimationDrawable);
            flyAnimationDrawable.start();

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Only a successful load stops the animation and removes the background. The
                    // other callbacks do nothing, so after a failed load the animation keeps
                    // looping.
                    flyAnimationDrawable.stop();
                    mAdView.setBackground(null);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });
        } else {
            // With exit ads off, GONE removes the ad view from the layout so it takes no space.
            AdView mAdView = findViewById(R.id.adview);
            mAdView.setVisibility(View.GONE);
        }

        // endregion

        // region |----- Yes Button Clicked Event  -----|

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity returned by Cocos2dxHelper.getActivity() and then stops
                // the process with status 0, so this activity's onDestroy may not get to run.
                Cocos2dxHelper.getActivity().finish();
                System.exit(0);
            }
        });

        // endregion

        // region |----- No Button Clicked Event  -----|

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes only this activity and leaves the game process running; onDestroy then
               // restores the banner and clears the flag.
               finish();
            }
        });

        // endregion
    }

    // endregion
}
