package com.rensavik.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.databinding.ActivitySplashBinding
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.features.forgot_password.ForgotPasswordFragment
import com.rensavik.android.features.login_email.NewEmailLoginFragment
import com.rensavik.android.features.login_signup.NewLoginFragment
import com.rensavik.android.features.login_signup.NewSignUpFragment
import com.rensavik.android.features.onboarding.photo_add.AddPhotoFragment
import com.rensavik.android.features.onboarding.photo_rules.PhotoRulesFragment
import com.rensavik.android.features.onboarding.signup_age.AgeSignUpFragment
import com.rensavik.android.features.onboarding.signup_name.NameSignUpFragment
import com.rensavik.android.features.onboarding.stayup_todate.StayUpToDateFragment
import com.rensavik.android.features.onboarding.welcome.WelcomeFragment
import com.rensavik.android.features.signup_email.NewEmailSignUpFragment
import com.rensavik.android.models.net.request.SessionRequest
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.services.AppUpgradeHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

/**
 * The launcher. With a stored session it initialises the kernels and forwards to the landing
 * screen; otherwise it hosts the welcome, login, sign-up and onboarding fragments in its content
 * frame. Facebook and Google sign-in results come back here and go through [SplashPresenter].
 *
 * In promote mode (an anonymous UDID account being claimed) the stored session is not used: the
 * user logs in or signs up, and the landing screen is told that it came from the promotion.
 */
class SplashActivity : HornetActivity(), SplashContracts.View {

    private lateinit var binding: ActivitySplashBinding
    private lateinit var presenter: SplashPresenter

    private val promoteUdidAccountMode: Boolean
        get() = intent?.getBooleanExtra(EXTRA_PROMOTE_UDID_ACCOUNT_MODE, false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SplashPresenter(this, client)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        if (savedInstanceState != null) {
            // The fragment manager restores the screen that was shown.
            return
        }
        // The first start after the v2 app carries its stored session over before it is read.
        val upgrade = AppUpgradeHandler.handlePossibleAppUpgrade(this)
        if (upgrade != null) {
            compositeDisposable.add(upgrade.subscribe({ showStart() }, { showStart() }))
        } else {
            showStart()
        }
    }

    private fun showStart() {
        if (!promoteUdidAccountMode && !client.isLoginNeededForSession()) {
            restoreSession()
        } else {
            showWelcomeFragment()
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun getMessageView(): View? = if (::binding.isInitialized) binding.content else null

    /**
     * The stored session is enough to go on: the kernels are set up and the landing screen opens.
     * If that fails, the welcome screen lets the user log in again.
     */
    private fun restoreSession() {
        compositeDisposable.add(
            client.initKernels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { startMainActivity(false, false) },
                    { error ->
                        Crashlytics.log(Log.WARN, TAG, "Could not restore the session: " + error.message)
                        Crashlytics.logException(error)
                        showWelcomeFragment()
                    }
                )
        )
    }

    /* FRAGMENTS */

    private fun showWelcomeFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, WelcomeFragment(), "welcome")
            .commitAllowingStateLoss()
    }

    /**
     * Shows the fragment in the content frame; back returns to the screen before it.
     */
    fun addFragment(fragment: Fragment, tag: String) {
        if (supportFragmentManager.isStateSaved) {
            return
        }
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Onboarding steps come after the account exists, so they replace the sign-up screens without
     * a way back to them.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        if (supportFragmentManager.isStateSaved) {
            return
        }
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.content, fragment, tag)
            .commit()
    }

    fun navigateToLoginFragment(showBackButton: Boolean) {
        addFragment(NewLoginFragment.buildWith(promoteUdidAccountMode), "login")
    }

    fun navigateToSignUpFragment() {
        addFragment(NewSignUpFragment.build(), "signup")
    }

    fun navigateToEmailLoginFragment() {
        addFragment(NewEmailLoginFragment.buildWith(promoteUdidAccountMode), "login_email")
    }

    fun navigateToEmailSignUpFragment() {
        addFragment(NewEmailSignUpFragment.build(), "signup_email")
    }

    fun navigateToForgotPassword(email: String) {
        addFragment(ForgotPasswordFragment.buildWith(email), "forgot_password")
    }

    /**
     * From sign-up (the email is taken) straight to login: the sign-up screens leave the stack.
     */
    fun navigateToLoginFromSignUp() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        navigateToLoginFragment(true)
    }

    fun navigateToOnboarding() {
        replaceFragment(NameSignUpFragment.build(), "onboarding_name")
    }

    fun navigateToAgeSignUpFragment() {
        replaceFragment(AgeSignUpFragment.build(), "onboarding_age")
    }

    fun navigateToPhotoRulesFragment() {
        replaceFragment(PhotoRulesFragment.build(), "onboarding_photo_rules")
    }

    fun navigateToAddPhotoFragment() {
        replaceFragment(AddPhotoFragment.build(), "onboarding_photo_add")
    }

    fun navigateToStayUpToDateFragment() {
        replaceFragment(StayUpToDateFragment.build(), "onboarding_stay_up_to_date")
    }

    /* MAIN SCREEN */

    @JvmOverloads
    fun showMainActivity(hadUdidAccountBefore: Boolean, firstTimeLogin: Boolean = false) {
        startMainActivity(hadUdidAccountBefore, firstTimeLogin)
    }

    /**
     * Opens the application's landing screen in a new task and closes the splash. The landing
     * screen reads "first_time_login" (newsletter opt-in) and "open-from-promote-account".
     */
    fun startMainActivity(hadUdidAccountBefore: Boolean, firstTimeLogin: Boolean) {
        val landing = (application as HornetApplication).landingNavigationActivity
        val intent = Intent(this, landing)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("first_time_login", firstTimeLogin)
        if (hadUdidAccountBefore || promoteUdidAccountMode) {
            intent.putExtra("open-from-promote-account", true)
        }
        // A deep link that started the app is handed on to the landing screen.
        this.intent?.data?.let { intent.data = it }
        if (firstTimeLogin) {
            FirstTimeLoginPrefs(this).resetFirstTimeLogin()
        }
        startActivity(intent)
        finish()
    }

    /* FACEBOOK */

    fun facebookLogin() {
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    override fun onFacebookLoginSuccess(loginResult: LoginResult) {
        val token = loginResult.accessToken
        login(SessionRequest(token.userId, token.token, SessionRequest.LOGIN_FACEBOOK))
    }

    /* GOOGLE */

    fun googlePlusLogin() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestId()
            .requestEmail()
            .requestProfile()
            .build()
        @Suppress("DEPRECATION")
        startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN)
    }

    override fun onGooglePlusLoginSuccess(result: GoogleSignInResult?) {
        val account = result?.signInAccount
        if (account == null) {
            onGooglePlusLoginFailure()
            return
        }
        login(SessionRequest(account.id, account.idToken ?: account.id, SessionRequest.LOGIN_GOOGLE))
    }

    override fun onGooglePlusLoginFailure() {
        endLoading(false)
        showMessage(R.string.global_error_generic)
    }

    /* VIEW CONTRACT */

    override fun showLoginProgress() {
        showProgress(R.string.login_in_progress)
    }

    override fun showGenericErrorDialog() {
        DialogHelper.showGenericErrorDialog(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            val result = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
            presenter.onGooglePlusLoginActivityResult(result)
        } else {
            presenter.onFacebookActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Creates the session for a Facebook or Google account, then opens the landing screen.
     */
    private fun login(sessionRequest: SessionRequest) {
        showLoginProgress()
        compositeDisposable.add(
            client.login(sessionRequest, this)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { client.initKernels().toSingleDefault(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { sessionData: SessionData ->
                        endLoading(true)
                        presenter.fetchLastKnownLocation(this)
                        showMainActivity(promoteUdidAccountMode, false)
                    },
                    { error ->
                        endLoading(false)
                        if (error is HttpException) {
                            if (!handleApiError(error.response())) {
                                showMessage(R.string.global_error_generic)
                            }
                        } else {
                            handleNetworkError(error)
                            showMessage(R.string.global_error_generic)
                        }
                    }
                )
        )
    }

    companion object {
        private const val EXTRA_PROMOTE_UDID_ACCOUNT_MODE = "promoteUdidAccountMode"
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 9001

        /**
         * promoteUdidAccountMode opens the login and sign-up choices even when an anonymous
         * session exists, so that the account can be claimed.
         */
        fun buildIntent(context: Context, promoteUdidAccountMode: Boolean = false): Intent {
            return Intent(context, SplashActivity::class.java)
                .putExtra(EXTRA_PROMOTE_UDID_ACCOUNT_MODE, promoteUdidAccountMode)
        }
    }
}
