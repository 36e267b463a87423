/*
 * Drives the email sign-up screen by creating a NewEmaiSignUpPresenter in onCreate and passing
 * user actions to it. The presenter reports back through the View contract, telling the fragment
 * to toggle the continue button, show errors and dialogs, show or end progress, or navigate. Email
 * and password are read fresh from the two CustomLoginEditText fields, with spaces trimmed,
 * whenever they are asked for. Edits in either field ask the presenter to re-check the continue
 * button. Progress, messages, API and network errors and most navigation are handed to the splash
 * activity whenever getSplashActivity() returns one.
 */
package com.rensavik.android.features.signup_email

import com.rensavik.android.commons.components.CustomLoginEditText
import android.widget.Button
import android.widget.ImageView
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.getTrimSpaces
import com.rensavik.android.commons.extensions.disableForASecond
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.discover.guys.profile.edit.commons.errorAnim
import com.rensavik.android.features.login_email.AccountNotSavedDialog
import com.rensavik.android.features.login_email.NewEmaiSignUpContracts
import com.rensavik.android.features.onboarding.getSplashActivity
import com.rensavik.android.features.onboarding.onBoardingSetContinueButtonEnabled
import com.rensavik.android.utils.EditTextUtil
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.android.utils.helpers.isValid
import retrofit2.HttpException

class NewEmailSignUpFragment : BaseFragment(R.layout.fragment_new_login_email), NewEmaiSignUpContracts.View {
    // Views of the layout, looked up on each use.
    private val buttonBack: ImageView
        get() = requireView().findViewById(R.id.buttonBack)
    private val continueButton: Button
        get() = requireView().findViewById(R.id.continueButton)
    private val emailEditText: CustomLoginEditText
        get() = requireView().findViewById(R.id.emailEditText)
    private val headerTextView: TextView
        get() = requireView().findViewById(R.id.headerTextView)
    private val passwordEditText: CustomLoginEditText
        get() = requireView().findViewById(R.id.passwordEditText)


    /**
     * Set in onCreate only when a context exists and cleared in onDestroy. Every call site uses ?.
     * so events arriving outside that window are silently dropped.
     */
    var presenter: NewEmaiSignUpPresenter? = null

    /**
     * Declared for the View contract, but no method in this class reads or assigns it.
     */
    override var token: String? = null

    /**
     * Read from the field on every access, so the presenter always sees the current text rather
     * than a snapshot.
     */
    override val email: String
        get() {
            return emailEditText.getText().getTrimSpaces()
        }

    override val password: String
        get() {
            return passwordEditText.getText().getTrimSpaces()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One horneClient is built here and shared by the login and create-account interactors.
        // Without a context no presenter is created.
        context?.let { context ->
            val client = SimpleDi.horneClient(context)
            presenter = NewEmaiSignUpPresenter(this, SimpleDi.validateSignUpInteractor(),
                    SimpleDi.loginInteractor(context, client),
                    SimpleDi.appCacheService(context),
                    SimpleDi.createAccountInteractor(client),
                    SimpleDi.googleAttestation(context))
        }
    }

    override fun onDestroy() {
        presenter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureHeaderTextView()
        configureLogInButton()
        configureEmailEditText()
        configurePasswordEditText()
        buttonBack.setOnClickListener {
            presenter?.onBackClicked()
        }
    }

    private fun configureEmailEditText() {
        emailEditText.setHint(getString(R.string.global_email))
        emailEditText.setLabel(getString(R.string.global_email))
        emailEditText.setTextChangedListener {
            presenter?.configureContinueButton()
        }
    }

    private fun configurePasswordEditText() {
        passwordEditText.setHint(getString(R.string.global_password))
        passwordEditText.setLabel(getString(R.string.global_password))
        passwordEditText.hidePassword()
        // The listener goes on the inner EditText with id editText. A Done action hides the
        // keyboard and submits like the continue button, returning true to consume the event. Any
        // other action returns false so default handling continues.
        passwordEditText.findViewById<EditText>(R.id.editText).setOnEditorActionListener(TextView.OnEditorActionListener { _, action, event ->
            if (EditTextUtil.editorActionIsDone(action, event)) {
                KeyboardUtil.hideKeyboard(activity)
                presenter?.onLoginClicked()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })

        passwordEditText.hideForgot()

        // Evaluates the button once during setup so its enabled state matches the field contents
        // before any text-change event fires.
        presenter?.configureContinueButton()
        passwordEditText.setTextChangedListener {
            presenter?.configureContinueButton()
        }
    }

    private fun configureLogInButton() {
        continueButton.setOnClickListener {
            // Disabling the button briefly stops a quick double tap from submitting twice.
            it.disableForASecond()
            KeyboardUtil.hideKeyboard(activity)
            presenter?.onLoginClicked()
        }
    }

    private fun configureHeaderTextView() {
        val headerPrefix = getString(R.string.signup_via_email_header_prefix) + " "
        val headerSuffix = getString(R.string.signup_via_emil_header_suffix)

        val colorSpan = ForegroundColorSpan(Color.BLACK)
        val headerText = SpannableStringBuilder(headerPrefix + headerSuffix)
        // Only the prefix and its added space get the black span; the suffix keeps the TextView's
        // default color. For a 7-character prefix the span covers offsets 0 to 8.
        headerText.setSpan(colorSpan, 0, headerPrefix.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        headerTextView.text = headerText
    }

    private fun configureEmailEditTextErrorState() {
        // Returns early with no context, because both red shades are resolved from resources
        // through it.
        val context = context ?: return
        val headerPrefix = getString(R.string.login_via_email_header_prefix_error) + " "
        val headerSuffix = getString(R.string.login_via_emil_header_suffix_error)

        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.login_lighter_red_text))
        val colorSpanSuffix = ForegroundColorSpan(ContextCompat.getColor(context, R.color.login_light_red_text))
        val headerText = SpannableStringBuilder(headerPrefix + headerSuffix)
        headerText.setSpan(colorSpan, 0, headerPrefix.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // The two spans meet at the prefix length, so the prefix and the suffix get different
        // shades of red. The header is then animated and the email field is put into its error
        // state.
        headerText.setSpan(colorSpanSuffix, headerPrefix.length, headerText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        headerTextView.text = headerText
        headerTextView.errorAnim()
        emailEditText.setErrorState(true)
    }

    override fun showSignInProgress() {
        val splashActivity = getSplashActivity()
        splashActivity?.showProgress(R.string.login_in_progress)
    }

    override fun updateLoginButton(isEnable: Boolean) {
        continueButton?.onBoardingSetContinueButtonEnabled(isEnable)
    }

    override fun showValidationError(e: Throwable) {
        KeyboardUtil.hideKeyboard(activity)
        // The throwable is not inspected, so every validation error produces the same email error
        // header.
        configureEmailEditTextErrorState()
    }

    /**
     * Requests a SafetyNet reCAPTCHA check through the splash activity and passes the token to
     * callback on success. Nothing happens when there is no splash activity. The listeners are
     * registered with the activity, so they are scoped to its lifecycle.
     */
    override fun startReCaptcha(callback: (String) -> Unit) {
        getSplashActivity()?.let { splashActivity ->
            SafetyNet.getClient(splashActivity)
                    .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                    .addOnSuccessListener(splashActivity, object : OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {
                        override fun onSuccess(response: SafetyNetApi.RecaptchaTokenResponse) {
                            // Results are acted on only while isValid() holds for this fragment.
                            if (this@NewEmailSignUpFragment.isValid()) {
                                // A null tokenResult shows the generic message and never calls
                                // callback.
                                if (response.tokenResult != null) {
                                    callback(response.tokenResult)
                                } else {
                                    showGlobalError()
                                }
                            }
                        }
                    })
                    .addOnFailureListener(splashActivity, object : OnFailureListener {
                        override fun onFailure(e: Exception) {
                            if (this@NewEmailSignUpFragment.isValid()) {
                                // On failure, loading is ended with false and a global error
                                // message is shown; callback is not invoked.
                                splashActivity.endLoading(false)
                                splashActivity.showMessage(getString(R.string.global_error))
                            }
                        }
                    })
        }
    }

    override fun showAccountNotSavedDialog(header: String, message: String) {
        AccountNotSavedDialog.show(activity, header, message)
    }

    override fun showGenericError() {
        DialogHelper.showGenericErrorDialog(activity)
    }

    override fun showEmailAlreadyTakeDialog(email: String) {
        // The first lambda switches to the login screen. The second clears both fields and
        // refocuses the email input so another address can be entered.
        EmailAlreadyTakenDialog.show(email, activity, {
            getSplashActivity()?.navigateToLoginFromSignUp()
        }, {
            emailEditText.setText("")
            emailEditText?.findViewById<EditText>(R.id.editText)?.requestFocus()

            passwordEditText.setText("")
        })
    }

    override fun endLoadingProgress() {
        val splashActivity = getSplashActivity()
        splashActivity?.endLoading(true)
    }

    override fun navigateMainScreen() {
        val splashActivity = getSplashActivity()
        splashActivity?.navigateToOnboarding()
    }

    /**
     * Returns whatever the activity's handler returns, or null when there is no splash activity.
     */
    override fun handleApiError(e: HttpException) = getSplashActivity()?.handleApiError(e.response())

    override fun showGlobalError() {
        getSplashActivity()?.showMessage(R.string.global_error_generic)
    }

    /**
     * Same delegation as handleApiError, here for the raw throwable.
     */
    override fun handleNetworkError(e: Throwable) = getSplashActivity()?.handleNetworkError(e)

    override fun navigateBack() {
        // Leaves the screen through the activity's normal back handling.
        activity?.onBackPressed()
    }

    companion object {
        /**
         * Factory used instead of the constructor. No arguments are set, because all state comes
         * from the presenter and the views.
         */
        fun build() = NewEmailSignUpFragment()
    }
}
