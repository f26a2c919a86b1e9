/*
 * Robolectric tests of the launch promotion dialog, driven through AppActivity. Each test starts
 * from a fresh launch with the promoted-app list reset, so the list is read from the test assets
 * again. The dialog is reached through the static PromotionDialog.alertDialog, which the latest
 * launch replaces. Store clicks are checked through the started intent, and analytics through the
 * stub's log line.
 */
package com.valtario.lib.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.cocotoons.fruitshootclassic.R;
import com.squareup.picasso.PicassoProvider;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PromotionDialogTest {

    AppActivity game;

    @Before
    public void launch() {
        // Picasso takes its context from this provider, so it must be registered before the dialog
        // loads the icon.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Clears the static list a previous test left, so onCreate reads the asset again.
        AppActivity.promotionAppsList = null;
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Reads only the first entry under the tag, so the click under test must be the first event
     * logged since launch; Robolectric clears ShadowLog between tests.
     */
    String logged() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
    }

    @Test
    public void launchShowsFirstPromotedApp() throws Exception {
        assertTrue(PromotionDialog.alertDialog.isShowing());
        assertFalse(shadowOf(PromotionDialog.alertDialog).isCancelable());
        assertEquals("Bubble Orchard", ((TextView) PromotionDialog.alertDialog.findViewById(R.id.tvTitle)).getText());
        assertEquals("Would you like to try Bubble Orchard?",
                ((TextView) PromotionDialog.alertDialog.findViewById(R.id.tvMessage)).getText().toString());
        ImageView icon = PromotionDialog.alertDialog.findViewById(R.id.image);
        // Picasso decodes on a background thread. The loop alternates 250 ms of main-looper time
        // with 20 ms of real sleep, for up to 100 rounds (about 2 s of real time), until the
        // drawable is set.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        // The drawable is matched by simple name, so the test needs no reference to Picasso's
        // drawable class.
        assertEquals("PicassoDrawable", icon.getDrawable().getClass().getSimpleName());
    }

    @Test
    public void emptyListBuildsButNeverShows() {
        // Set after @Before has already launched once, so this second launch finds a non-null
        // empty list and skips the asset.
        AppActivity.promotionAppsList = new ArrayList<>();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertNotNull(PromotionDialog.alertDialog);
        assertFalse(PromotionDialog.alertDialog.isShowing());
    }

    @Test
    public void yesOpensStoreAndLogs() {
        PromotionDialog.alertDialog.findViewById(R.id.btnYes).performClick();
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.valtario.bubbleorchard"), store.getData());
        assertEquals("PROMOTION_EVENT Bundle[{PROMOTION_DIALOG_CLICKED=YES}]", logged());
        assertFalse(PromotionDialog.alertDialog.isShowing());
    }

    @Test
    public void noLogsAndDismisses() {
        PromotionDialog.alertDialog.findViewById(R.id.btnNo).performClick();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("PROMOTION_EVENT Bundle[{PROMOTION_DIALOG_CLICKED=NO}]", logged());
        assertFalse(PromotionDialog.alertDialog.isShowing());
    }

    @Test
    public void hideAndBackCloseTheDialog() {
        PromotionDialog.hidePromotionDialog();
        assertFalse(PromotionDialog.alertDialog.isShowing());

        // Starting PromotionDialog as an activity shows the static dialog again, and back on that
        // activity hides it.
        PromotionDialog activity = Robolectric.buildActivity(PromotionDialog.class).setup().get();
        assertTrue(PromotionDialog.alertDialog.isShowing());
        activity.onBackPressed();
        assertFalse(PromotionDialog.alertDialog.isShowing());
    }
}
