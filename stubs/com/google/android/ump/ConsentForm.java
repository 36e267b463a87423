// Stand-in for Google's User Messaging Platform (consent SDK), which no registry serves: only the members this project calls. No consent service is reachable here.
package com.google.android.ump;

import android.app.Activity;

/**
 * A consent form that can be shown over an activity.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);
}
