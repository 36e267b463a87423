/*
 * Builds and runs a modal SMS verification dialog on top of an Activity. Button clicks read the
 * entered text at click time and call the presenter. verify and update go through execute, which
 * wraps each request in showProgressBar and hideProgressBar, while resend only reports through
 * callbacks. Failures are parsed from the HTTP error body into toasts, or into a dialog for phone
 * field errors, and onComplete runs only after a successful verification.
 */
package com.rensavik.android.features.sms_verification

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.textfield.TextInputEditText
import com.rensavik.android.R
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.ApiErrorUtil
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.helpers.isValid

import io.reactivex.Completable

import retrofit2.HttpException

class SmsVerificationDialogView(val activity: Activity, val onComplete: () -> Unit) :
        SmsVerificationDialogContracts.View {
    private val client: HornetApiClient = HornetApiClientImpl.getInstance(activity)
    private val presenter = SmsVerificationDialogPresenter(client, this)
    private var alertDialog: AlertDialog? = null
    private var progressBar: ProgressBar? = null
    private var updateButton: View? = null
    private var resendButton: View? = null
    private var verifyButton: View? = null

    override fun dismissDialog() {
        alertDialog?.dismiss()
    }

    override fun showDialog() {
        // Builds nothing when activity.isValid() is false, so the fields below stay as they were.
        if (!activity.isValid()) return
        val view = LayoutInflater.from(activity).inflate(R.layout.sms_verificaiton_dialog, null)
        alertDialog = AlertDialog.Builder(activity)
                .setView(view)
                .show()

        alertDialog?.setCanceledOnTouchOutside(false)
        // Cancelling asks whether to leave the app; "no" reopens the dialog, "yes" kills the process
        alertDialog?.setOnCancelListener { dialog ->
            DialogHelper.showDialog(activity, null, R.string.sms_verification_exit_the_app,
                    R.string.no, {
                // Calls showDialog again, which builds a fresh dialog and rebinds every field to
                // its views.
                showDialog()
            }, R.string.yes, {
                // Ends the app's own process, so the dialog cannot be left behind without
                // verifying.
                android.os.Process.killProcess(android.os.Process.myPid())
            })
        }

        // Prefills the number from the account session; with no number the field is left empty.
        view.findViewById<TextInputEditText>(R.id.phoneNumber).setText(presenter.getCurrentPhone())
        progressBar = view.findViewById(R.id.progressBar)
        updateButton = view.findViewById<Button>(R.id.updateNumberButton)?.apply {
            setOnClickListener {
                it.clickAnim()
                update(view.findViewById<TextInputEditText>(R.id.phoneNumber).text.toString())
            }
        }
        resendButton = view.findViewById<TextView>(R.id.resendSmsButton)?.apply {
            setOnClickListener {
                it.clickAnim()
                resend()
            }
        }
        verifyButton = view.findViewById<Button>(R.id.submitVerificationButton)?.apply {
            setOnClickListener {
                it.clickAnim()
                verify(view.findViewById<TextInputEditText>(R.id.verificationCode).text.toString())
            }
        }
    }

    override fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
        // Disables all three buttons so no second request starts while one runs; hideProgressBar
        // turns them back on, and INVISIBLE keeps the layout space.
        arrayOf(updateButton, resendButton, verifyButton).forEach { it?.isEnabled = false }
    }

    override fun hideProgressBar() {
        progressBar?.visibility = View.INVISIBLE
        arrayOf(updateButton, resendButton, verifyButton).forEach { it?.isEnabled = true }
    }

    private fun verify(code: String) {
        // Progress is shown before subscribing and hidden on either outcome, then the dialog
        // closes and onComplete fires on success.
        presenter.verify(code).execute(this, {
            toast(R.string.sms_verification_verification_success)
            dismissDialog()
            onComplete()
        }, {
            onVerifyError(it)
        })
    }

    private fun onVerifyError(throwable: Throwable) {
        val apiError = extractError(throwable)

        // Falls back to the generic message when the error is not an HttpException, has no body,
        // or parses with neither header nor message set.
        if (apiError?.message == null && apiError?.header == null) {
            toast(R.string.sms_verification_verification_failure)
        } else {
            toast(apiError!!.header + ": " + apiError.message)
        }
    }

    private fun extractError(throwable: Throwable): ApiErrorUtil.ApiError? =
            (throwable as? HttpException)?.response()?.errorBody()?.string()?.let {
                JsonUtils.fullFeaturedGsonInstance.fromJson(it, ApiErrorUtil.ApiError::class.java)
            }


    private fun resend() {
        presenter.resend(
                { toast(R.string.sms_verification_resend_sms_success) },
                { onResendError(it) }
        )
    }

    private fun onResendError(throwable: Throwable) {
        val apiError = extractError(throwable)

        if (apiError?.message == null && apiError?.header == null) {
            toast(R.string.sms_verification_resend_sms_error)
        } else {
            toast(apiError!!.header + ": " + apiError.message)
        }
    }

    private fun update(phone: String) {
        presenter.update(phone).execute(this, {
            toast(R.string.sms_verification_phone_number_updated)
        }, {
            showUpdateError(it)
        })
    }

    private fun showUpdateError(throwable: Throwable) {

        if (!activity.isValid()) return
        
        // Phone-field errors are parsed first, and the generic ApiError is used only when no
        // phone_number list is present.
        val errors = (throwable as? HttpException)?.response()?.errorBody()?.string()?.let {
            JsonUtils.fullFeaturedGsonInstance.fromJson(it, ApiErrorUtil.PhoneNumberErrorResponse::class.java)
        }

        val fieldErrors = errors?.errors?.phone_number

        if (fieldErrors != null) {
            // Joins non-null messages with newlines and skips nulls, e.g. ["Invalid", null, "Too
            // short"] gives "Invalid\nToo short"; an empty or all-null list gives "", which leads
            // to the generic toast.
            val message = fieldErrors.fold("") { messages, message ->
                message?.let {
                    if (messages.isEmpty()) messages + it else messages + "\n" + it
                } ?: messages
            }
            if (message.isEmpty()) toast(R.string.global_error_generic)
            else DialogHelper.showDialog(activity, null, message, null, null, R.string.ok, null, false)
            return
        }


        val apiError = extractError(throwable)

        if (apiError?.message == null && apiError?.header == null) {
            toast(R.string.sms_verification_resend_sms_error)
        } else {
            toast(apiError!!.header + ": " + apiError.message)
        }

    }

    private fun toast(string: String) {
        if (activity.isValid())
            Toast.makeText(activity, string, Toast.LENGTH_LONG).show()
    }

    private fun toast(id: Int) {
        if (activity.isValid())
            Toast.makeText(activity, id, Toast.LENGTH_LONG).show()
    }
}

/**
 * Shows progress at once, then subscribes; exactly one of the two handlers hides progress and runs
 * its callback.
 */
fun Completable.execute(
        view: SmsVerificationDialogContracts.View,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit) {
    view.showProgressBar()
    doOnError {
        view.hideProgressBar()
        onFailure(it)
    }
            .doOnComplete {
                view.hideProgressBar()
                onSuccess()
            }
            .subscribe({}, {})
}
