/*
 * Sends the user to the premium membership screen unless the stored provider type is "UDID", which
 * is also what an unset provider reads as. In that case a dialog appears instead, offering to
 * start account creation through SplashActivity. The public entry point fixes the dialog message.
 * The private builder puts the referrer string and selected feature into the screen's intent, and
 * adds the ad unit and house-ad flag when the referrer is an AdReferrer.
 */
package com.rensavik.android.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.rensavik.android.R;
import com.rensavik.android.activity.SplashActivity;
import com.rensavik.android.activity.settings.PremiumMembershipSettingsActivity_;
import com.rensavik.android.analytics.AdReferrer;
import com.rensavik.android.analytics.Referrer;
import com.rensavik.android.analytics.ScreenReferrer;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class PremiumMembershipUtils {

    /**
     * Passes the fixed account-needed title string as the dialog message; the referrer and feature
     * only matter when no dialog is shown.
     */
    public static void showPremiumMembershipScreen(final Context context, final PrefsDecorator prefs, Referrer referrer, int selectedFeature) {
        showPremiumMembershipScreen(context, prefs, R.string.premium_need_account_message_title, referrer, selectedFeature);
    }

    private static ActivityIntentBuilder getMembershipActivityIntent(Context context, Referrer referrer, int selectedFeature) {
        final PremiumMembershipSettingsActivity_.IntentBuilder_ startIntent = PremiumMembershipSettingsActivity_.intent(context).referrer(referrer.getReferrer()).selectedFeature(selectedFeature);
        // Only ad referrers add extras beyond the referrer string and selected feature.
        if(referrer instanceof AdReferrer){
            startIntent.adUnit(((AdReferrer) referrer).getAdUnit());
            startIntent.houseAd(((AdReferrer) referrer).isHouseAd());
        } else if(referrer instanceof ScreenReferrer){
        }
        return startIntent;
    }

    // Users without an account (UDID provider) are asked to create one before reaching the premium screen
    private static void showPremiumMembershipScreen(final Context context, final PrefsDecorator prefs, int messageResId, Referrer referrer, int selectedFeature) {
        if (prefs.providerType().get().equals("UDID")) {
            // The dialog can be dismissed with back, and the cancel button has no listener, so
            // both just close it and leave the user where they are.
            new AlertDialog.Builder(context, R.style.AppTheme_HornetAlertDialog)
                    .setMessage(messageResId)
                    .setIcon(R.drawable.ic_premium_crown_yellow)
                    .setCancelable(true)
                    .setPositiveButton(R.string.navigation_account_get, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            context.startActivity(SplashActivity.Companion.buildIntent(context, true));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            PremiumMembershipUtils.getMembershipActivityIntent(context, referrer, selectedFeature).start();
        }
    }
}
