// Stand-in for Google's User Messaging Platform (consent SDK), which no registry serves: only the members this project calls. No consent service is reachable here.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the consent SDK. Without a consent service every update and form load fails with
 * an internet error, so the consent status stays UNKNOWN, no form is available and ads may not be
 * requested on the strength of consent.
 */
public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static final String UNREACHABLE = "The consent service is not reachable";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LocalConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new LocalConsentInformation();
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, final OnConsentFormLoadSuccessListener onSuccess,
                                       final OnConsentFormLoadFailureListener onFailure) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onFailure.onConsentFormLoadFailure(new FormError(FormError.INTERNET_ERROR, UNREACHABLE));
            }
        });
    }

    /**
     * A form is shown only when consent is required, which it never is without the service: the
     * listener is told at once, without an error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        final ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormDismissed(null);
            }
        });
    }

    private static final class LocalConsentInformation implements ConsentInformation {
        private int consentStatus = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             final OnConsentInfoUpdateFailureListener onFailure) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onFailure.onConsentInfoUpdateFailure(new FormError(FormError.INTERNET_ERROR, UNREACHABLE));
                }
            });
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public boolean canRequestAds() {
            return consentStatus == ConsentStatus.OBTAINED || consentStatus == ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public void reset() {
            consentStatus = ConsentStatus.UNKNOWN;
        }
    }
}
