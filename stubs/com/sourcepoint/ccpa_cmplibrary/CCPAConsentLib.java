// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here, so no consent message or privacy manager
// is ever loaded: run() and showPm() report through the onError callback that the consent UI
// could not be loaded.
package com.sourcepoint.ccpa_cmplibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/** One consent flow, built by {@link ConsentLibBuilder}. */
public class CCPAConsentLib {
    /** Every callback gets the consent flow itself. */
    public interface Callback { void run(CCPAConsentLib consentLib); }

    final ConsentLibBuilder config;

    /** The consent message's web view; null, since no message is ever loaded here. */
    public WebView webView;
    /** The user's consent once it is known; null until then. */
    public UserConsent userConsent;
    /** What went wrong, set before onError runs. */
    public ConsentLibException error;

    CCPAConsentLib(ConsentLibBuilder config) {
        this.config = config;
    }

    public static ConsentLibBuilder newBuilder(Integer accountId, String propertyName, Integer propertyId,
                                               String pmId, Activity activity) {
        return new ConsentLibBuilder(accountId, propertyName, propertyId, pmId, activity);
    }

    /** Loads the consent message for the property: reports that it could not be loaded. */
    public void run() {
        fail("The consent message could not be loaded: no consent service is reachable");
    }

    /** Opens the privacy manager: reports that it could not be loaded. */
    public void showPm() {
        fail("The privacy manager could not be loaded: no consent service is reachable");
    }

    private void fail(String message) {
        error = new ConsentLibException(message);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.onError != null) config.onError.run(this);
        });
    }
}
