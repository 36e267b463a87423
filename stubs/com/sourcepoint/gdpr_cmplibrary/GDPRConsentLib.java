// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here: showPm() shows the privacy manager as a plain
// view on the builder's activity (the user's current choice, "Accept all", "Reject all"), keeps the
// choice on the device for the user (authId) and gives the consent to the builder's callbacks;
// run() shows no message (no campaign is set up) and gives the consent of the last choice.
package com.sourcepoint.gdpr_cmplibrary;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** One consent flow, built by {@link ConsentLibBuilder}. */
public class GDPRConsentLib {
    public interface OnConsentUIReadyCallback { void run(View view); }
    public interface OnConsentUIFinishedCallback { void run(View view); }
    public interface OnConsentReadyCallback { void run(GDPRUserConsent consent); }
    public interface pmReadyCallback { void run(); }
    public interface messageReadyCallback { void run(); }
    public interface OnErrorCallback { void run(ConsentLibException error); }

    /** The property's vendor list (the real one is set up on the consent platform): the vendor that the app asks about. */
    static final List<String> VENDORS = Collections.singletonList("5e7170c669966540e4554efe");

    final ConsentLibBuilder config;
    private final SharedPreferences prefs;

    GDPRConsentLib(ConsentLibBuilder config) {
        this.config = config;
        prefs = PreferenceManager.getDefaultSharedPreferences(config.activity);
    }

    public static ConsentLibBuilder newBuilder(Integer accountId, String propertyName, Integer propertyId,
                                               String pmId, Activity activity) {
        return new ConsentLibBuilder(accountId, propertyName, propertyId, pmId, activity);
    }

    /** Runs the consent flow: no message is set up for the property, so the user's consent is ready at once. */
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> ready(prefs.getString(choiceKey(), null)));
    }

    /** Opens the privacy manager: the user's current choice and a button for each choice. */
    public void showPm() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeMessage pm = NativeMessage.privacyManager(config.activity, "Privacy manager", prefs, choiceKey(), (view, choice) -> {
                config.onConsentUIFinished.run(view);
                ready(choice);
            });
            config.onConsentUIReady.run(pm);
            config.onPMReady.run();
        });
    }

    /** The user's last choice is kept under this key, for the user that the builder names (authId). */
    private String choiceKey() {
        return "sp.gdpr.choice." + config.authId;
    }

    /** The consent of {@code choice}: GDPR applies (nothing here tells where the user is); its IAB values are stored as the IAB asks. */
    private void ready(String choice) {
        GDPRUserConsent consent = new GDPRUserConsent();
        consent.TCData.put("IABTCF_gdprApplies", 1);
        if (choice != null) {
            boolean all = NativeMessage.ACCEPT_ALL.equals(choice);
            if (all) consent.acceptedVendors.addAll(VENDORS);
            consent.TCData.put("IABTCF_PurposeConsents", all ? "1111111111" : "0000000000");
        }
        SharedPreferences.Editor iab = prefs.edit();
        for (Map.Entry<String, Object> value : consent.TCData.entrySet()) {
            if (value.getValue() instanceof Integer) iab.putInt(value.getKey(), (Integer) value.getValue());
            else iab.putString(value.getKey(), (String) value.getValue());
        }
        iab.apply();
        config.onConsentReady.run(consent);
    }
}
