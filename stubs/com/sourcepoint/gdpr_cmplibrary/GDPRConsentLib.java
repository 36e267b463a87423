// Stand-in for the Sourcepoint consent (CMP) SDK, which no registry serves: only the members this
// project calls. No consent service is reachable here, so no consent message or privacy manager
// is ever loaded: run() and showPm() report through the onError callback that the consent UI
// could not be loaded.
package com.sourcepoint.gdpr_cmplibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** One consent flow, built by {@link ConsentLibBuilder}. */
public class GDPRConsentLib {
    public interface OnConsentUIReadyCallback { void run(View view); }
    public interface OnConsentUIFinishedCallback { void run(View view); }
    public interface OnConsentReadyCallback { void run(GDPRUserConsent consent); }
    public interface pmReadyCallback { void run(); }
    public interface messageReadyCallback { void run(); }
    public interface OnErrorCallback { void run(ConsentLibException error); }

    final ConsentLibBuilder config;

    GDPRConsentLib(ConsentLibBuilder config) {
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
        final ConsentLibException error = new ConsentLibException(message);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.onError != null) config.onError.run(error);
        });
    }
}
