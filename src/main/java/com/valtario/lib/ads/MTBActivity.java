/*
 * Keeps the newest instance and its banner in static fields so the static show and hide calls can
 * reach them without an activity reference. Each onCreate replaces both, and calling show or hide
 * before any onCreate throws on the null adView.
 */
package com.valtario.lib.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity's base: keeps the activity as context and shows the AdMob banner at the
 * bottom, over the game view.
 */
public class MTBActivity extends Cocos2dxActivity {

    public static Context context;
    public static AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        adView = new AdView(this);
        // addContentView layers the banner over the content already set, so it must come after
        // super.onCreate.
        addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showAdmobBanner() {
        adView.setVisibility(View.VISIBLE);
    }

    public static void hideAdmobBanner() {
        adView.setVisibility(View.GONE);
    }
}
