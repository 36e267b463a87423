/*
 * Supplies the sign-up variant of the shared screen, with its own strings and a footer formatted
 * from the terms and privacy URLs. It mirrors the login fragment: a NewSignUpPresenter is created
 * in onCreate and cleared in onDestroy. The three button listeners route through that presenter.
 * The email button leads to the email sign-up screen instead of email login.
 */
package com.rensavik.android.features.login_signup

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim

class NewSignUpFragment : LoginAndSignUpBaseFragment(), NewLoginAndSignUpContracts.SignUpView {

    override val headerText: String
        get() = getString(R.string.sign_up_header)
    override val subHeaderText: String
        get() = getString(R.string.sign_up_sub_header)
    override val facebookButtonText: String
        get() = getString(R.string.sign_up_facebook)
    override val googleButtonText: String
        get() = getString(R.string.sign_up_google)
    override val emailButtonText: String
        get() = getString(R.string.sign_up_email)
    override val footerText: String
        get() = getString(R.string.by_tapping_continue, getString(R.string.tos_url), getString(R.string.privacy_policy_url))

    /**
     * This lives from onCreate to onDestroy. Clicks reaching a cleared presenter do nothing
     * because the listeners use ?. on it.
     */
    var presenter: NewSignUpPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = NewSignUpPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().apply {
            findViewById<Button>(R.id.buttonFacebookLogin).setOnClickListener {
                it.clickAnim()
                presenter?.onFacebookClicked()
            }

            findViewById<Button>(R.id.buttonGoogleLogin).setOnClickListener {
                it.clickAnim()
                presenter?.onGoogleClicked()
            }

            findViewById<Button>(R.id.buttonEmailLogin).setOnClickListener {
                it.clickAnim()
                presenter?.onEmailClicked()
            }
        }
    }

    override fun onDestroy() {
        presenter = null
        super.onDestroy()
    }

    /**
     * Because of the safe cast, a host other than SplashActivity makes this a no-op.
     */
    override fun navigateToEmailSignUpScreen() {
        (activity as? SplashActivity)?.navigateToEmailSignUpFragment()
    }

    companion object {
        /**
         * Unlike the login factory, this passes no arguments.
         */
        fun build(): NewSignUpFragment {
            return NewSignUpFragment()
        }
    }
}
