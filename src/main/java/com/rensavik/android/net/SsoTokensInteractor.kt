/*
 * Requests SSO tokens through HornetApiClientImpl and hands the response token to a caller
 * callback on the main thread. The public executeRequest sends only a destination.
 * executeExternalRequest first gets a token from a SafetyNet reCAPTCHA check and sends it with no
 * destination. Both paths go through the private executeRequest. On error it shows an alert dialog
 * on the current activity whose action re-runs the identical request, and it also gives
 * subscribeBy a retry lambda that does the same.
 */
package com.rensavik.android.net

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.safetynet.SafetyNet
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

class SsoTokensInteractor {
    fun executeRequest(
        context: Context,
        destination: String,
        onSuccess: ((token: String) -> Unit)? = null
    ) {
        // The named arguments select the private overload, because only that overload has a token
        // parameter; the token is sent empty here.
        executeRequest(
            context = context,
            token = "",
            destination = destination,
            onSuccess = onSuccess
        )
    }

    private fun executeRequest(
        context: Context,
        destination: String = "",
        token: String = "",
        onSuccess: ((token: String) -> Unit)?
    ) {

        // If the response has a null token, onSuccess receives an empty string instead.
        HornetApiClientImpl.getInstance(context = context).getSsoTokens(
                token = token,
                destination = destination
            ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onSuccess = { response ->
                onSuccess?.invoke(response.token.orEmpty())
            }, onError = {
                HornetApplication.currentActivityReference?.get()?.let { activity ->
                    if (activity.isValid()) {
                        // Shown only when a current activity exists and passes isValid; the
                        // dialog's action repeats the request with the same arguments.
                        DialogHelper.createAlertDialog(
                            activity,
                            it.message ?: activity.getString(R.string.global_error)
                        ) { executeRequest(context, destination, token, onSuccess) }?.show()
                    }
                }
            }, retry = {
                executeRequest(context, destination, token, onSuccess)
            }
        )
    }

    /**
     * Does nothing when activity is null. A null tokenResult or a failed verification is reported
     * through onError; a successful SSO request passes its token to an empty callback.
     */
    fun executeExternalRequest(activity: Activity?, onError: (Exception) -> Unit) {
        activity?.let {
            Log.d("http-x", "token is set")
            SafetyNet.getClient(it)
                .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(it) { response ->
                    response.tokenResult?.let { token ->
                        executeRequest(context = it, token = token, onSuccess = {})
                    } ?: onError.invoke(Exception("tokenResult is null"))
                }
                .addOnFailureListener(it) { error ->
                    onError.invoke(error)
                }
        }
    }
}
