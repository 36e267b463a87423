/*
 * Shows the forgot-password screen, forwards taps to a ForgotPasswordPresenter built from SimpleDi
 * dependencies in onCreate, and implements the View callbacks that presenter makes. onViewCreated
 * prefills the email from the arguments and wires the back and send buttons. onDestroy tears the
 * presenter down so late network results are dropped.
 */
package com.rensavik.android.features.forgot_password

import com.rensavik.android.commons.components.legacy.CustomProgressButton
import android.widget.TextView
import com.rensavik.android.commons.components.CustomLoginEditText
import android.widget.ImageView
import android.os.Bundle
import android.view.View
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.commons.components.HornetAlertDialog
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.features.onboarding.SHowErrorViewHelper
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.android.utils.helpers.fragmentStringArg
import com.rensavik.android.utils.helpers.isValid

class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password), ForgotPasswordContracts.View {
    // Views of the layout, looked up on each use.
    private val sendButton: CustomProgressButton
        get() = requireView().findViewById(R.id.sendButton)
    private val buttonBack: ImageView
        get() = requireView().findViewById(R.id.buttonBack)
    private val emailEditText: CustomLoginEditText
        get() = requireView().findViewById(R.id.emailEditText)
    private val headerTextView: TextView
        get() = requireView().findViewById(R.id.headerTextView)

    companion object {
        // Stores the email under the "emailArg" key of the arguments Bundle, so the screen opens
        // with it prefilled.
        fun buildWith(email: String): ForgotPasswordFragment {
            val fragment = ForgotPasswordFragment()
            val args = Bundle()
            args.putString("emailArg", email)
            fragment.arguments = args
            return fragment
        }
    }

    private var presenter: ForgotPasswordPresenter? = null
    private val emailArg by fragmentStringArg("")
    private val emailEntered: String get() = emailEditText.getText()

    /**
     * The presenter is created only when a context is attached; otherwise it stays null and the
     * button handlers' safe calls do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            val view = this
            val emailValidator = SimpleDi.emailValidator()
            val forgotPasswordInteractor = SimpleDi.forgotPasswordInteractor(SimpleDi.horneClient(it))
            val crashlyticsLogger = SimpleDi.crashLyticsLogger()
            presenter = ForgotPasswordPresenter(view, emailValidator, forgotPasswordInteractor, crashlyticsLogger)
        }
    }

    /**
     * Releases the presenter first, so the pending request is disposed and the view reference is
     * dropped before the fragment is destroyed.
     */
    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonBack.setOnClickListener {
            hideKeyboard()
            presenter?.onBackClicked()
        }
        emailEditText.setHintAndLabelAsEmail()
        emailEditText.setText(emailArg)
        sendButton.setButtonClickListener {
            hideKeyboard()
            // Clears any earlier error highlight; showValidationError sets it again if this entry
            // also fails.
            emailEditText.setErrorState(false)
            presenter?.onSendClicked(emailEntered)
        }
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun showCompleted() {
        getBaseActivity()?.let {
            val title = it.getString(R.string.forgot_password_dialog_text)
            // The subtitle reads the field's current text, not the trimmed address the presenter
            // sent.
            val subTitle = it.getString(R.string.forgot_password_dialog_subtext, emailEntered)
            val okay = it.getString(R.string.okay)
            HornetAlertDialog(R.drawable.send, title, subTitle, okay).show(it)
        }
    }

    override fun showProgress() {
        sendButton.showProgress()
    }

    override fun hideProgress() {
        sendButton.hideProgress()
    }

    override fun showValidationError() {
        hideKeyboard()
        SHowErrorViewHelper.showError(context, headerTextView, R.string.error_invalid_email)
        emailEditText.setErrorState(true)
    }

    override fun showError(e: Throwable) {
        getBaseActivity()?.let {
            it.handleNetworkError(e)
            // Finds the header through the activity rather than requireView, then shows the reset
            // error on it after the activity has handled the network error.
            SHowErrorViewHelper.showError(it, it.findViewById<TextView>(R.id.headerTextView), R.string.error_resetting_password)
        }
    }

    /**
     * Returns null when isValid() fails or the host is not a SplashActivity, in which case
     * showCompleted and showError show nothing.
     */
    private fun getBaseActivity(): SplashActivity? {
        return if (isValid()) activity as? SplashActivity else null
    }

    private fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(activity)
    }
}
