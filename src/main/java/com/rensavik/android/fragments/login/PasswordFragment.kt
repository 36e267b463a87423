/*
 * Drives a password-reset screen. afterViews prefills the email field, back hides the keyboard and
 * navigates back, and resetPassword checks the trimmed email, calls the client's reset endpoint
 * and reports the result on the main thread. The subscription is added to compositeDisposable.
 * Success shows a confirmation dialog. Failures other than cancellation end loading and show an
 * error message. emailEdit must be set before afterViews or resetPassword runs, because both
 * dereference it with !!.
 */
package com.rensavik.android.fragments.login

import android.util.Patterns
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Answers
import com.rensavik.android.core.HornetFragment
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.android.utils.subscribeWithApiError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver

import java.util.concurrent.CancellationException

open class PasswordFragment : HornetFragment() {
    @JvmField
    var email: String? = null

    @JvmField
    var emailEdit: EditText? = null

    /**
     * The field is touched only when an email was supplied; its hint then changes to the generic
     * email label.
     */
    internal fun afterViews() {
        if (email != null) {
            emailEdit!!.setText(email)
            emailEdit!!.setHint(R.string.global_email)
        }
    }

    internal fun back() {
        KeyboardUtil.hideKeyboard(activity)
        activity!!.onBackPressed()
    }

    internal fun resetPassword() {
        val trimmedEmail = emailEdit!!.text.toString().trim { it <= ' ' }
        if (Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()) {
            baseActivity!!.showProgress(getString(R.string.global_sending))

            // observeOn delivers the result on the main thread, so the dialog and progress calls
            // run on the UI thread.
            val observable = client.resetPassword(trimmedEmail)
                    .observeOn(AndroidSchedulers.mainThread())
            compositeDisposable.add(observable.subscribeWithApiError(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    // The activity may be gone when the request finishes; if so, no UI is touched.
                    if (baseActivity != null) {
                        baseActivity!!.endLoading(true)
                        AlertDialog.Builder(activity!!, R.style.AppTheme_HornetAlertDialog)
                                .setTitle(R.string.profile_edit_reset_password)
                                .setMessage(R.string.progile_edit_password_reseted)
                                .setCancelable(true)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                    }
                }

                override fun onError(e: Throwable) {
                    // A cancelled request ends silently, with no loading or error feedback.
                    if (e is CancellationException) {
                        return
                    }

                    if (baseActivity != null) {
                        baseActivity!!.endLoading(false)
                        baseActivity!!.handleNetworkError(e)
                        baseActivity!!.showMessage(R.string.profile_edit_reseting_password_failed)
                    }
                }
            }))
        } else {
            KeyboardUtil.hideKeyboard(activity)
            baseActivity!!.showMessage(getString(R.string.global_invalid_email))
        }
        // Logged on every tap, whether or not the email was valid.
        Answers.logCustom("SignUp: Tap Reset Password")
    }
}
