// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here: showPm() shows the privacy manager as a plain
// view on the builder's activity (the user's current choice, "Accept all", "Reject all"), keeps the
// choice on the device for the user (authId) and gives the consent to the builder's callbacks;
// run() shows no message (no campaign is set up) and gives the consent of the last choice.
package com.sourcepoint.ccpa_cmplibrary;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sourcepoint.gdpr_cmplibrary.NativeMessage;

import java.util.Collections;

/** One consent flow, built by {@link ConsentLibBuilder}. */
public class CCPAConsentLib {
    /** Every callback gets the consent flow itself. */
    public interface Callback { void run(CCPAConsentLib consentLib); }

    final ConsentLibBuilder config;
    private final SharedPreferences prefs;

    /** The privacy manager's web view, which holds the plain view of the GDPR stand-in; null until it shows. */
    public WebView webView;
    /** The user's consent once it is known; null until then. */
    public UserConsent userConsent;
    /** What went wrong, set before onError runs. */
    public ConsentLibException error;

    CCPAConsentLib(ConsentLibBuilder config) {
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

    /** Opens the privacy manager in a web view: the user's current choice and a button for each choice. */
    public void showPm() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeMessage pm = NativeMessage.privacyManager(config.activity, "Do not sell my personal information", prefs, choiceKey(), (view, choice) -> {
                config.onConsentUIFinished.run(this);
                ready(choice);
            });
            webView = new WebView(config.activity);
            webView.addView(pm, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            config.onConsentUIReady.run(this);
        });
    }

    /** The user's last choice is kept under this key, for the user that the builder names (authId). */
    private String choiceKey() {
        return "sp.ccpa.choice." + config.authId;
    }

    /** The consent of {@code choice} (no choice rejects nothing); its US privacy string is stored as the IAB asks. */
    private void ready(String choice) {
        boolean rejected = NativeMessage.REJECT_ALL.equals(choice);
        UserConsent.ConsentStatus status = choice == null ? UserConsent.ConsentStatus.rejectedNone
                : rejected ? UserConsent.ConsentStatus.rejectedAll : UserConsent.ConsentStatus.consentedAll;
        userConsent = new UserConsent(status, rejected ? "1YYN" : "1YNN", Collections.emptyList(), Collections.emptyList());
        prefs.edit().putString("IABUSPrivacy_String", userConsent.consentString).apply();
        config.onConsentReady.run(this);
    }
}
