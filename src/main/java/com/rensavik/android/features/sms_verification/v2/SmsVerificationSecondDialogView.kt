/*
 * Backs the second SMS verification dialog by holding its AlertDialog and widgets and toggling
 * them while a request runs. The presenter wraps the client from SimpleDi in
 * SmsVerificationInteractorImpl. The click-listener and callback classes call back into this view
 * for activity, presenter, onComplete and dismissDialog. The widget fields start as null and are
 * used with safe calls, so showing or hiding the progress bar does nothing until they are
 * assigned.
 */
package com.rensavik.android.features.sms_verification.v2

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView

import com.rensavik.android.R
import com.rensavik.android.commons.components.legacy.CustomEditText
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.sms_verification.SmsVerificationDialogContracts
import com.rensavik.android.features.sms_verification.SmsVerificationInteractorImpl
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.commons.core.verification.alternative.AlternativeVerificationMethodsResponse

@SuppressLint("CheckResult")
class SmsVerificationSecondDialogView(
    val activity: Activity,
    private val updateDatedPhone: String,
    private val verificationAlternative: AlternativeVerificationMethodsResponse.Alternative? = null,
    val onComplete: () -> Unit,
) : SmsVerificationDialogContracts.View {
    /**
     * Stays null until a dialog is assigned. dismissDialog and the click listener's default branch
     * both go through this field and do nothing while it is null.
     */
    var alertDialog: AlertDialog? = null

    private val client = HornetApiClientImpl.getInstance(activity)
    /**
     * Built once, when the view is constructed, so each view gets its own presenter and
     * interactor.
     */
    val presenter = SimpleDi.horneClient(activity).run {
        SmsVerificationSecondDialogPresenter(
            SmsVerificationInteractorImpl(this)
        )
    }
    private var submitButton: Button? = null
    private var progressBar: ProgressBar? = null
    private var resendSmsView: TextView? = null

    private var alternativeCtaContainer: FrameLayout? = null
    private var alternativeCtaView: ComposeView? = null

    /**
     * Looks up the code field in the given view on each call instead of keeping it in a field.
     */
    private fun getVerificationCodeEditText(view: View): CustomEditText {
        return view.findViewById(R.id.verificationCodeEditText)
    }

    override fun dismissDialog() {
        alertDialog?.dismiss()
    }

    /**
     * Disables submit and resend while the bar is shown, so these buttons cannot start a second
     * request while one is running.
     */
    override fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
        submitButton?.isEnabled = false
        resendSmsView?.isEnabled = false
    }

    override fun hideProgressBar() {
        // INVISIBLE keeps the bar's space in the layout, so the surrounding widgets do not shift
        // when it hides.
        progressBar?.visibility = View.INVISIBLE
        submitButton?.isEnabled = true
        resendSmsView?.isEnabled = true
    }
}
