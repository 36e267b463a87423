/*
 * Checks whether Google Play services can be used from an activity and returns true only when they
 * can. Otherwise it either shows the library's resolution dialog and calls onError when that
 * dialog is dismissed, or shows a toast and calls onError right away.
 */
package com.rensavik.commons.feature.google_services

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.rensavik.commons.R

class GooglePlayServicesHelper {

    fun checkGooglePlayServicesAvailability(activity: Activity?, onError: () -> Unit = {}): Boolean {
        // A missing activity returns false without calling onError.
        if (activity == null) {
            return false
        }
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(activity)

        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                // 9001 is the request code handed to the dialog; if no dialog comes back, onError
                // is not called.
                googleAPI.getErrorDialog(activity, result, 9001)?.apply {
                    setOnDismissListener { onError.invoke() }
                    show()
                }
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.play_services_support_error),
                    Toast.LENGTH_LONG,
                ).show()
                onError.invoke()
            }
            return false
        }
        return true
    }

}
