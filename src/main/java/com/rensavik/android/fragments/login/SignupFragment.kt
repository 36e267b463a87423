/*
 * Runs the account sign-up screen: it shows the terms text with tappable links, checks the email
 * and password, gets a reCAPTCHA token through SafetyNet, and only then calls createAccount. On
 * success it stores the activation time and logs in with the same credentials. A successful login
 * hands control to SplashActivity's main screen. HTTP 422 and 431 from account creation open
 * dialogs, and other errors go to the activity's error handlers. Both network calls allow one
 * retry through onRetry, and their subscriptions are kept in compositeDisposable.
 */
package com.rensavik.android.fragments.login

import android.app.AlertDialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.style.TypefaceSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.textfield.TextInputEditText
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.analytics.WelcomeEventLogger
import com.rensavik.android.core.HornetFragment
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.models.net.request.CreateAccountRequest
import com.rensavik.android.models.net.request.SessionRequest
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.utils.EditTextUtil
import com.rensavik.android.utils.KeyUtil
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.subscribeWithApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.plusAssign
import retrofit2.HttpException

class SignupFragment : HornetFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The terms string gets the terms-of-service and privacy-policy URLs as format arguments,
        // so its links come from resources rather than from this layout.
        requireView().findViewById<TextView>(R.id.signupTerms).text =
            getString(R.string.sign_up_terms, getString(R.string.tos_url), getString(R.string.privacy_policy_url))
        // The filter accepts every match of the markdown-URL pattern, and each match becomes a
        // TransformedMatch built from capture groups 1 and 2. A tap on a link opens it with
        // openWebUrl, and matches use a medium sans-serif typeface on API 21 and up, plain
        // sans-serif below, with no underline.
        CustomLinkify.with(CustomPatterns.MARKDOWN_URLS_PATTERN,
            { url -> context!!.openWebUrl(Uri.parse(url)) },
            { _: String -> true },
            { matcher -> CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2)) },
            { _, start, end, spannable, _ ->
                spannable.setSpan(
                    TypefaceSpan(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) "sans-serif-medium" else "sans-serif"),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            .useUnderlineForMatches(false)
            .into(requireView().findViewById<TextView>(R.id.signupTerms))

        // Only the sign-up button is wired here; back, signupFb and signupGoogle are internal and
        // called from outside this method.
        requireView().findViewById<Button>(R.id.button_signup).setOnClickListener { signUp() }

    }

    internal fun signUp() {
        EditTextUtil.hideSoftKeyboard(activity)

        // The trim predicate removes every character up to and including the space character at
        // both ends, which includes ASCII control characters as well as spaces.
        val email = requireView().findViewById<TextInputEditText>(R.id.editEmail)!!.text.toString().trim { it <= ' ' }
        requireView().findViewById<TextInputEditText>(R.id.editEmail).hint = getString(R.string.global_email)
        val password = requireView().findViewById<TextInputEditText>(R.id.editPassword)!!.text.toString().trim { it <= ' ' }
        requireView().findViewById<TextInputEditText>(R.id.editPassword).hint = getString(R.string.global_password)

        // Blank checks run after trimming, so a field of only spaces counts as empty and no
        // captcha is started.
        if (email.isBlank() || password.isBlank()) {
            baseActivity.showMessage(R.string.login_fill_email_and_password)
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            baseActivity.showMessage(R.string.global_invalid_email)
            return
        }

        clickLogin()
    }

    /**
     * retry defaults to true, and onRetry calls clickLogin(false), so the captcha and
     * create-account sequence runs at most twice per tap.
     */
    private fun clickLogin(retry: Boolean = true) {
        startReCaptcha { token ->
            if (token.isNotEmpty()) {
                // The fields are read again because this runs inside the asynchronous captcha
                // callback, so the text is taken as it stands when the token arrives.
                val email = requireView().findViewById<TextInputEditText>(R.id.editEmail)!!.text.toString().trim { it <= ' ' }
                val pass = requireView().findViewById<TextInputEditText>(R.id.editPassword)!!.text.toString().trim { it <= ' ' }

                // The progress shown here is closed by endLoading in onError, or by login on the
                // success path.
                baseActivity.showProgress(getString(R.string.login_in_progress))
                // The cast throws if createDeviceSignature returns any other type; its s, n and t
                // fields go into the request in that order, followed by the token.
                val special = client.createDeviceSignature("e") as KeyUtil.Special
                compositeDisposable.add(
                    subscribeWithApiError(
                        client.createAccount(
                            CreateAccountRequest(
                                email, pass, special.s,
                                special.n,
                                special.t, token
                            )
                        ).observeOn(AndroidSchedulers.mainThread()),
                        object : DisposableCompletableObserver() {
                            // The timestamp is stored before login starts, so it is recorded even
                            // if the following login fails.
                            override fun onComplete() {
                                PrefsDecorator(context!!).accountActivatedTimestamp()
                                    .put(System.currentTimeMillis())
                                login(email, pass)
                            }

                            // If the fragment no longer has a baseActivity, the error is dropped
                            // and no dialog or message appears.
                            override fun onError(e: Throwable) {

                                baseActivity?.let { baseActivity ->
                                    baseActivity.endLoading(false)
                                    if (e is HttpException && e.code() == 422) {
                                        showEmailAlreadyTakeDialog(email)
                                    } else if (e is HttpException && e.code() == 431) {
                                        showAccountNotSavedDialog()
                                    } else {
                                        baseActivity.handleNetworkError(e)
                                    }
                                }
                            }

                        },
                        onRetry = { if (retry) clickLogin(false) }
                    )
                )
            }
        }
    }


    /**
     * isValid is checked first so no dialog is inflated for a fragment that is not in a usable
     * state.
     */
    private fun showAccountNotSavedDialog() {
        if (!isValid) return
        LayoutInflater.from(activity!!).inflate(R.layout.account_not_saved_dialog, null)
            .apply {
                // The view is inflated with a null parent and then used as the dialog's content;
                // only the dialog's button or Back can close it.
                val dialog = AlertDialog.Builder(activity!!).setView(this).show()
                dialog.setCanceledOnTouchOutside(false)
                findViewById<Button>(R.id.yesGoToLoginButton).setOnClickListener {
                    it.clickAnim()
                    dialog.dismiss()
                }
            }
    }

    /**
     * The rejected email is inserted into the dialog subtitle. The dialog offers two paths: go to
     * login, or clear both fields and stay here.
     */
    private fun showEmailAlreadyTakeDialog(email: String) {
        if (!isValid) return
        LayoutInflater.from(activity!!).inflate(R.layout.email_is_ready_taken_dialog, null)
            .apply {
                val dialog = AlertDialog.Builder(activity!!).setView(this).show()
                dialog.setCanceledOnTouchOutside(false)
                findViewById<TextView>(R.id.emailAlreadyTakenSubText).text =
                    getString(R.string.email_taken_subtitle, email)
                findViewById<Button>(R.id.yesGoToLoginButton).setOnClickListener {
                    it.clickAnim()
                    dialog.dismiss()
                    // isValid is checked again because the click can arrive after the fragment
                    // changed state. Back is pressed before navigateToLoginFragment(true), and the
                    // safe cast skips navigation for any other host.
                    if (isValid) {
                        activity?.onBackPressed()
                        ((activity as? SplashActivity)?.navigateToLoginFragment(true))
                    }
                }
                // Both fields are cleared and the email field gets focus, so the next tap on
                // sign-up starts again from an empty form.
                findViewById<TextView>(R.id.noEnterANewEmailTextView).setOnClickListener {
                    it.clickAnim()
                    dialog.dismiss()
                    requireView().findViewById<TextInputEditText>(R.id.editEmail)?.setText("")
                    requireView().findViewById<TextInputEditText>(R.id.editEmail)?.requestFocus()
                    requireView().findViewById<TextInputEditText>(R.id.editPassword)?.setText("")
                }
            }
    }

    /**
     * The listeners are registered against the activity, so the Task API removes them when that
     * activity stops. On failure the callback is never called; loading ends and a generic error is
     * shown.
     */
    private fun startReCaptcha(callback: (String) -> Unit) {
        SafetyNet.getClient(activity!!)
            .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener(activity!!, OnSuccessListener { response ->
                val userResponseToken = response.tokenResult
                callback(userResponseToken)
            })
            .addOnFailureListener(activity!!, OnFailureListener {
                baseActivity.endLoading(false)
                baseActivity.showMessage(getString(R.string.global_error))
            })
    }

    /**
     * The token starts empty; it is filled only after a 429 response triggers a fresh captcha.
     */
    fun login(email: String, password: String, token: String = "", retry: Boolean = true) {
        val special = client.createDeviceSignature("e") as KeyUtil.Special
        compositeDisposable += subscribeBy(
            client.login(
                SessionRequest(
                    email, password,
                    "Hornet",
                    token,
                    special.s,
                    special.n,
                    special.t
                ), context!!
            )
                .observeOn(AndroidSchedulers.mainThread()),
            { error ->
                baseActivity.endLoading(false)
                // handleApiError runs for every HTTP error, including 429. For example, a 429 on
                // the first call leads to a captcha, then login(email, password, token) with retry
                // true again.
                if (error is HttpException) {
                    baseActivity.handleApiError(error.response())
                    if (error.code() == 429) {
                        startReCaptcha {
                            login(email, password, it)
                        }
                    }
                } else {
                    // Non-HTTP errors get both the network handler and a generic message.
                    baseActivity.handleNetworkError(error)
                    baseActivity.showMessage(R.string.global_error)
                }
            },
            {
                // On success the result is passed to WelcomeEventLogger along with the fixed
                // source string also sent in the request.
                baseActivity.endLoading(true)
                (activity as SplashActivity).showMainActivity(false, true)
                WelcomeEventLogger.accountCreated(it, "Hornet")
            },
            // only a single retry is attempted
            onRetry = { if (retry) login(email, password, token, false) })
    }

    /**
     * The keyboard is hidden before the back press so it does not stay open over the previous
     * screen.
     */
    internal fun back() {
        KeyboardUtil.hideKeyboard(activity)
        activity!!.onBackPressed()
    }

    /**
     * Facebook and Google sign-up are handled by the host activity; the cast here and in
     * signupGoogle requires the host to be SplashActivity.
     */
    internal fun signupFb() {
        (activity as SplashActivity).facebookLogin()
    }

    internal fun signupGoogle() {
        (activity as SplashActivity).googlePlusLogin()
    }

}
