/*
 * Robolectric tests of the game activity against the engine, ad and analytics stubs. They cover
 * launch, the back-press exit screen in both orientations, its ad slot, its two buttons, and how
 * engine pausing follows it. The state under test lives in static fields, so each test resets them
 * and relaunches.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.cocotoons.fruitshootclassic.R;
import com.squareup.picasso.PicassoProvider;
import com.valtario.lib.Constant;
import com.valtario.lib.ads.MTBActivity;
import com.valtario.lib.dialog.ExitDialog;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    ActivityController<AppActivity> game;

    @Before
    public void launch() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Static fields outlive a test, so each is put back to its launch value. A leftover
        // isExitDialogActive of true would make back do nothing.
        AppActivity.promotionAppsList = null;
        AppActivity.isExitDialogActive = false;
        Constant.SHOULD_SHOW_EXIT_ADS = true;
        game = Robolectric.buildActivity(AppActivity.class).setup();
        // Runs the onAdLoaded that the stub AdView posted, so the banner counts as loaded.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns an unstarted controller so each test picks how far the exit screen's lifecycle runs.
     * The started intent is consumed here, so a later getNextStartedActivity sees only newer
     * starts.
     */
    ActivityController<ExitDialog> pressBack() {
        game.get().onBackPressed();
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(ExitDialog.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ExitDialog.class, intent);
    }

    @Test
    public void launchShowsEngineBannerAndPromotion() {
        assertTrue(Cocos2dxGLSurfaceView.getInstance().isAttachedToWindow());
        assertFalse(Cocos2dxHelper.paused);
        assertTrue(MTBActivity.adView.loaded);
        assertTrue(MTBActivity.adView.isShown());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backOpensExitScreenOnceInPortrait() {
        ExitDialog exit = pressBack().setup().get();
        assertNotNull(exit.findViewById(R.id.btnyes_p));
        assertEquals(View.GONE, MTBActivity.adView.getVisibility());
        assertTrue(AppActivity.isExitDialogActive);
        // A second back while the exit screen is up must start nothing.
        game.get().onBackPressed();
        assertNull(shadowOf(game.get()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "land")
    public void exitScreenInLandscape() {
        assertNotNull(pressBack().setup().get().findViewById(R.id.btnyes_l));
    }

    @Test
    public void exitAdShowsLoadingUntilItArrives() {
        // Only create runs and the looper is not idled, so the stub ad has not arrived yet.
        View ad = pressBack().create().get().findViewById(R.id.adview);
        AnimationDrawable loading = (AnimationDrawable) ad.getBackground();
        assertEquals(12, loading.getNumberOfFrames());
        assertTrue(loading.isRunning());
        // Idling delivers the stub's onAdLoaded, which clears the loading background and stops its
        // animation.
        shadowOf(getMainLooper()).idle();
        assertNull(ad.getBackground());
        assertFalse(loading.isRunning());
    }

    @Test
    public void exitAdOffLeavesNoSlot() {
        // Set before the exit screen is built, so the screen sees it.
        Constant.SHOULD_SHOW_EXIT_ADS = false;
        assertEquals(View.GONE, pressBack().setup().get().findViewById(R.id.adview).getVisibility());
    }

    @Test
    public void noReturnsToGame() {
        ActivityController<ExitDialog> exit = pressBack().setup();
        exit.get().findViewById(R.id.btnno_p).performClick();
        assertTrue(exit.get().isFinishing());
        // The checks below follow destroy, so the banner and flag are tested after the exit screen
        // has fully closed.
        exit.pause().stop().destroy();
        assertEquals(View.VISIBLE, MTBActivity.adView.getVisibility());
        assertFalse(AppActivity.isExitDialogActive);
    }

    @Test
    public void yesQuitsWithStatusZero() {
        View yes = pressBack().setup().get().findViewById(R.id.btnyes_p);
        // A one-element array lets the anonymous manager write the exit code back.
        final int[] status = {-1};
        // System.exit consults the security manager first. checkExit records the code and throws,
        // so the JVM running the tests keeps going.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            // Permits everything else, including the later call that removes this manager.
            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            yes.performClick();
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally, so later tests run without it even if the click did not exit.
            System.setSecurityManager(null);
        }
        assertTrue(game.get().isFinishing());
        assertEquals(0, status[0]);
    }

    @Test
    public void engineFollowsExitScreen() {
        // Pausing the game first means any later change in engine state comes from the exit screen
        // alone.
        game.pause();
        ActivityController<ExitDialog> exit = pressBack().setup();
        // Setting up the exit screen resumed the engine, though the game activity is still paused.
        assertFalse(Cocos2dxHelper.paused);
        assertFalse(Cocos2dxGLSurfaceView.getInstance().paused);
        exit.pause();
        assertTrue(Cocos2dxHelper.paused);
        assertTrue(Cocos2dxGLSurfaceView.getInstance().paused);
    }
}
