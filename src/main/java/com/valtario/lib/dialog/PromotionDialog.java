/*
 * Builds and shows a non-cancelable promotion dialog for the first entry of
 * AppActivity.promotionAppsList. setupPromotionDialog creates the dialog and stores it in the
 * static alertDialog. showPromotionDialog, hidePromotionDialog, onBackPressed and the button
 * listeners all use that field, so setup must run before any of them or they hit a null dialog.
 * Show and hide are posted to the UI thread of AppActivity.me. Each button logs a PROMOTION_EVENT
 * analytics event carrying YES or NO before dismissing.
 */
package com.valtario.lib.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cocotoons.fruitshootclassic.R;
import com.valtario.lib.ads.MTBActivity;
import com.squareup.picasso.Picasso;

import org.cocos2dx.cpp.AppActivity;

public class PromotionDialog extends AppActivity {

    // region |----- Controllers -----|

    static AlertDialog alertDialog;

    // endregion

    // region |----- Override Events -----|

    @Override
    public void onBackPressed() {
        // Dismisses the shared static dialog rather than finishing this activity; it throws if
        // setupPromotionDialog has not created one.
        alertDialog.dismiss();
    }

    // endregion

    // region |-----Custom Methods-----|

    public PromotionDialog(Context context) {

    }

    public PromotionDialog() {
    }

    public static void setupPromotionDialog() {

        try {

            Log.d("alertDialog", "onCreate: alertDialog");

            AlertDialog.Builder builder = new AlertDialog.Builder(MTBActivity.context);
            // With cancel off, the dialog ignores back presses and outside taps, so it closes only
            // through the dismiss or hide calls in this class.
            builder.setCancelable(false);

            LayoutInflater inflater = AppActivity.me.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.layout_dialog, null);

            // When the list is empty, the inflated layout is still used but gets no title, image,
            // message or listeners; showPromotionDialog then will not show it.
            if (!AppActivity.promotionAppsList.isEmpty()) {

                TextView tvTitle=dialogView.findViewById(R.id.tvTitle);
                tvTitle.setText(AppActivity.promotionAppsList.get(0).getAlertGameName());
                // load the promoted app's icon
                ImageView imageView =  dialogView.findViewById(com.example.moreapp.R.id.image);
                // Picasso fetches the icon asynchronously, so the image may appear after the
                // dialog is already visible.
                Picasso.get().load(AppActivity.promotionAppsList.get(0).getAlertIconUrl()).into(imageView);
                TextView tvMessage=dialogView.findViewById(R.id.tvMessage);
                tvMessage.setText("Would you like to try "+AppActivity.promotionAppsList.get(0).getAlertGameName()+"?");
                Button btnYes=dialogView.findViewById(R.id.btnYes);
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                        // Item 0 is read again at click time, so the URL comes from whatever is
                        // first in the list then, not when the dialog was built.
                        playStoreIntent.setData(Uri.parse(AppActivity.promotionAppsList.get(0).getAlertPlayUrl()));
                        AppActivity.me.startActivity(playStoreIntent);
                        Bundle bundle = new Bundle();
                        bundle.putString("PROMOTION_DIALOG_CLICKED", "YES");
                        AppActivity.getFirebaseObject().logEvent("PROMOTION_EVENT", bundle);
                        alertDialog.dismiss();
                    }
                });

                Button btnNo=dialogView.findViewById(R.id.btnNo);
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("PROMOTION_DIALOG_CLICKED", "NO");
                        AppActivity.getFirebaseObject().logEvent("PROMOTION_EVENT", bundle);
                        alertDialog.dismiss();
                    }
                });
            }



            builder.setView(dialogView);

            // Reassigning the static field replaces any dialog from an earlier setup call.
            alertDialog = builder.create();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        } catch (Exception e) {
            // Failures are only printed. If one happens before create, alertDialog keeps its
            // previous value, which is null if no earlier setup succeeded.
            e.printStackTrace();
        }
    }

    public static void showPromotionDialog() {

        // Uses the same emptiness check as setup, so a dialog built without content is never shown
        // from here.
        if (!AppActivity.promotionAppsList.isEmpty()) {
            AppActivity.me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    alertDialog.show();
                }
            });
        }

    }

    public static void hidePromotionDialog() {

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // hide keeps the dialog object for a later show, unlike the dismiss used by the
                // buttons and onBackPressed.
                alertDialog.hide();
            }
        });

    }
    // endregion

}
