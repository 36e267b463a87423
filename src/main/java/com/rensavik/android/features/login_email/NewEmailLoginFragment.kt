/*
 * Drives an email-and-password login screen as the view half of a presenter pair. The fragment
 * builds its presenter in onCreate, wires the header, fields and buttons in onViewCreated, and
 * forwards each user action to the presenter, which answers through the overridden view methods.
 * The email and password properties read the fields on each access, so the presenter gets the
 * current trimmed text. A failed login is sorted by HTTP status, and a 429 starts a reCAPTCHA
 * check whose token is stored in the token property before the login is retried. Progress,
 * navigation and generic error handling go through the hosting SplashActivity.
 */
package com.rensavik.android.features.login_email

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.commons.components.CustomLoginEditText
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.trimSpaces
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.discover.guys.profile.edit.commons.errorAnim
import com.rensavik.android.features.onboarding.getSplashActivity
import com.rensavik.android.features.onboarding.onBoardingSetContinueButtonEnabled
import com.rensavik.android.features.login.LoginFieldsError
import com.rensavik.android.utils.ApiErrorUtil
import com.rensavik.android.utils.EditTextUtil
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.android.utils.helpers.fragmentBooleanArg
import com.rensavik.android.utils.helpers.isValid
import java.net.HttpURLConnection
import retrofit2.HttpException

class NewEmailLoginFragment : BaseFragment(R.layout.fragment_new_login_email), NewEmaiLoginContracts.View {

    /**
     * Read from the view on each access and trimmed with trimSpaces; requireView throws if this is
     * used before onViewCreated or after the view is destroyed.
     */
    override val email: String
        get() = requireView().findViewById<CustomLoginEditText>(R.id.emailEditText)?.getText().orEmpty().trimSpaces

    override val password: String
        get() = requireView().findViewById<CustomLoginEditText>(R.id.passwordEditText)?.getText().orEmpty().trimSpaces

    /**
     * Set only from a successful reCAPTCHA result, just before the retry; it is part of the View
     * contract so the presenter can read it.
     */
    override var token: String? = null

    /**
     * Null before onCreate, after onDestroy, and if no context was attached in onCreate, so each
     * call site uses ?. and a late click or callback does nothing.
     */
    var presenter: NewEmaiLoginPresenter? = null

    /**
     * Declared with a false default and forwarded to showMainActivity when login succeeds.
     */
    val hadUdidAccountBefore: Boolean by fragmentBooleanArg(false)

    companion object {
        private const val ARG_HAD_UDID_ACCOUNT_BEFORE = "hadUdidAccountBefore"

        // Stores the flag in the arguments Bundle, which the system keeps when it recreates the
        // fragment.
        fun buildWith(hadUdidAccountBefore: Boolean) = NewEmailLoginFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_HAD_UDID_ACCOUNT_BEFORE, hadUdidAccountBefore) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is built only when a context is attached; all of its collaborators come
        // from SimpleDi.
        context?.let { context ->
            presenter = NewEmaiLoginPresenter(
                this,
                SimpleDi.validateLoginInteractor(),
                SimpleDi.loginInteractor(
                    context,
                    SimpleDi.horneClient(context)
                ),
                SimpleDi.appCacheService(context),
                SimpleDi.googleAttestation(context)
            )
        }
    }

    override fun onDestroy() {
        // Clearing the presenter makes later callbacks, such as a reCAPTCHA result, fall into the
        // null-safe calls and do nothing.
        presenter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureHeaderTextView()
        configureLogInButton()
        configureEmailEditText()
        configurePasswordEditText()
        requireView().findViewById<ImageView>(R.id.buttonBack).setOnClickListener {
            presenter?.onBackClicked()
        }
    }

    private fun configureEmailEditText() {
        requireView().findViewById<CustomLoginEditText>(R.id.emailEditText).setHint(getString(R.string.global_email))
        requireView().findViewById<CustomLoginEditText>(R.id.emailEditText).setLabel(getString(R.string.global_email))
        // Each change to the email text lets the presenter re-evaluate whether the continue button
        // is enabled.
        requireView().findViewById<CustomLoginEditText>(R.id.emailEditText).setTextChangedListener {
            presenter?.configureContinueButton()
        }
    }

    private fun configurePasswordEditText() {
        requireView().findViewById<CustomLoginEditText>(R.id.passwordEditText).setHint(getString(R.string.global_password))
        requireView().findViewById<CustomLoginEditText>(R.id.passwordEditText).setLabel(getString(R.string.global_password))
        requireView().findViewById<CustomLoginEditText>(R.id.passwordEditText).hidePassword()
        // Listens on the inner EditText of the custom field so the keyboard's Done action submits
        // like the continue button; returning true consumes that action, and false leaves all
        // others to default handling.
        requireView().findViewById<CustomLoginEditText>(R.id.passwordEditText)
            .findViewById<EditText>(R.id.editText).setOnEditorActionListener { _, actionId, event ->
                if (EditTextUtil.editorActionIsDone(actionId, event)) {
                    KeyboardUtil.hideKeyboard(activity)
                    presenter?.onLoginClicked()
                    true
                } else {
                    false
                }
            }
        requireView().findViewById<CustomLoginEditText>(R.id.passwordEditText).setForgotClickListener {
            presenter?.onForgotClicked()
        }
        // Sets the continue button's initial state once, before any text change has fired the
        // listeners.
        presenter?.configureContinueButton()

        requireView().findViewById<CustomLoginEditText>(R.id.passwordEditText).setTextChangedListener {
            presenter?.configureContinueButton()
        }
    }

    private fun configureLogInButton() {
        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener {
            KeyboardUtil.hideKeyboard(activity)
            presenter?.onLoginClicked()
        }
    }

    private fun configureHeaderTextView() {
        // The trailing space counts in prefix.length, so the black span covers the prefix and its
        // separator: a 5-character prefix gives a span of 0 to 6, and the suffix keeps the
        // TextView's own colour.
        val prefix = "${getString(R.string.login_via_email_header_prefix)} "
        val suffix = getString(R.string.login_via_emil_header_suffix)
        val headerTextView = requireView().findViewById<TextView>(R.id.headerTextView)
        headerTextView.text = SpannableStringBuilder("$prefix$suffix").apply {
            setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                prefix.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Swaps the header for the error variants of both strings in two reds, runs errorAnim on it
     * and puts the email field into its error state; with no context attached nothing changes.
     */
    private fun configureEmailEditTextErrorState() {
        context?.let { context ->
            val prefix = "${getString(R.string.login_via_email_header_prefix_error)} "
            val suffix = getString(R.string.login_via_emil_header_suffix_error)
            val headerTextView = requireView().findViewById<TextView>(R.id.headerTextView)
            headerTextView.text = SpannableStringBuilder("$prefix$suffix").apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.login_lighter_red_text)),
                    0,
                    prefix.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Starts where the first span ends, so the whole text is coloured: a 6-character
                // prefix and a 4-character suffix give spans 0 to 6 and 6 to 10.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.login_light_red_text)),
                    prefix.length,
                    prefix.length + suffix.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            headerTextView.errorAnim()
            requireView().findViewById<CustomLoginEditText>(R.id.emailEditText).setErrorState(true)
        }
    }

    /**
     * The host activity has to be a SplashActivity for this cast to succeed, as in every other
     * call into it.
     */
    override fun showSignInprogress() {
        (activity as SplashActivity).showProgress(R.string.login_in_progress)
    }

    override fun onLoginSuccess() {
        navigateToMainActivity()
    }

    override fun updateLoginButton(isEnable: Boolean) {
        requireView().findViewById<Button>(R.id.continueButton)?.let {
            it.onBoardingSetContinueButtonEnabled(isEnable)
        }
    }

    override fun onLoginFailure(e: Throwable) {
        // Returns early when the fragment fails isValid, so a failure arriving after the screen is
        // gone shows no dialog.
        if (!isValid()) {
            return
        }
        // Every path except 429 falls through to endLoading(false) and handleNetworkError at the
        // end, after its own dialog or error handling.
        val isHttpError = e is HttpException
        if (isHttpError) {
            val httpException: HttpException = e as HttpException
            when (httpException.code()) {
                // A 404 is shown as a wrong email or password, with a reset button that opens
                // forgot-password using the email currently typed.
                HttpURLConnection.HTTP_NOT_FOUND -> {
                    AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                        .setMessage(R.string.login_wrong_email_or_password)
                        .setPositiveButton(android.R.string.ok, null)
                        .setNegativeButton(R.string.profile_edit_reset_password) { _, _ ->
                            navigateToForgetPassword()
                        }
                        .show()
                }
                429 -> {
                    // Too many attempts: ask for a reCAPTCHA token and retry the login
                    startReCaptcha(e)
                    // Returning here skips endLoading and handleNetworkError so loading stays up
                    // during the check; the failure listener runs them if reCAPTCHA fails.
                    return
                }
                else -> {
                    (activity as SplashActivity).handleApiError(httpException.response())
                }
            }
        } else if (!isHttpError) {
            // Any non-HTTP throwable shows its localized message in a generic error dialog.
            AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.global_error_generic)
                .setMessage(e.localizedMessage)
                .setNeutralButton(android.R.string.ok, null)
                .show()
        }
        (activity as SplashActivity).endLoading(false)
        (activity as SplashActivity).handleNetworkError(e)
    }

    // region ReCaptcha

    private fun startReCaptcha(throwable: Throwable) {
        // Binding both listeners to the activity lets the Play services task drop them when that
        // activity stops; isValid is checked again inside because the fragment can be gone by the
        // time a result arrives.
        SafetyNet.getClient(activity!!).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener(activity!! as Activity, OnSuccessListener { response ->
                if (isValid() && !response.tokenResult.isNullOrEmpty()) {
                    // Stored before the retry so the presenter can send it with the second login
                    // attempt; an empty token result triggers no retry.
                    token = response.tokenResult
                    presenter?.onLoginClicked()
                }
            })
            .addOnFailureListener(activity!! as Activity, OnFailureListener { error ->
                if (isValid()) {
                    // On reCAPTCHA failure the body of the original 429 response is parsed as an
                    // ApiError and shown if it carries a header or a message.
                    if (throwable is HttpException) {
                        throwable.response()?.errorBody()?.let {
                            it.string()?.let { json ->
                                val error: ApiErrorUtil.ApiError? = JsonUtils.getFullFeaturedGsonInstance().fromJson(json, ApiErrorUtil.ApiError::class.java)
                                // Either field being non-null is enough, and the dialog then
                                // receives the other one as null.
                                if (error?.message != null || error?.header != null) {
                                    ApiErrorUtil.showApiErrorDialog(
                                        error.header,
                                        error.message
                                    )
                                }
                            }
                        }
                    }
                    (activity as SplashActivity).endLoading(false)
                    (activity as SplashActivity).handleNetworkError(throwable)
                }
            })
    }

    // endregion ReCaptcha

    override fun showValidationError(e: Throwable) {
        // The throwable is not inspected: any validation failure produces the same email error
        // state in the header.
        KeyboardUtil.hideKeyboard(activity)
        configureEmailEditTextErrorState()
    }

    @Deprecated("To be removed")
    private fun showValidationError_(throwable: Throwable) {
        KeyboardUtil.hideKeyboard(activity)
        view?.let {
            if (throwable is LoginFieldsError) {
                Snackbar.make(it, (throwable as LoginFieldsError).errorId, Snackbar.LENGTH_LONG).show()
            } else {
                Snackbar.make(it, throwable.localizedMessage, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun navigateToMainActivity() {
        // Passes hadUdidAccountBefore and false; when getSplashActivity yields null nothing
        // happens.
        getSplashActivity()?.showMainActivity(hadUdidAccountBefore, false)
    }

    override fun navigateToForgetPassword() {
        // Hands the current trimmed email to the forgot-password flow.
        getSplashActivity()?.navigateToForgotPassword(email)
    }

    override fun navigateBack() {
        // Uses the activity's back handling, so the result depends on the host's back stack.
        activity?.onBackPressed()
    }
}
