/*
 * Supplies the log-in variant of the shared screen, with a footer formatted from the
 * terms-of-service and privacy-policy URLs. It wires the three buttons to a NewLoginPresenter,
 * which is created in onCreate and dropped in onDestroy. The presenter calls back into this
 * fragment, and the fragment hands each action to the host SplashActivity.
 */
package com.rensavik.android.features.login_signup

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.utils.helpers.fragmentBooleanArg

class NewLoginFragment : LoginAndSignUpBaseFragment(), NewLoginAndSignUpContracts.LoginView {

    override val headerText: String
        get() = getString(R.string.log_in_header)
    override val subHeaderText: String
        get() = getString(R.string.log_in_sub_header)
    override val facebookButtonText: String
        get() = getString(R.string.log_in_facebook)
    override val googleButtonText: String
        get() = getString(R.string.log_in_google)
    override val emailButtonText: String
        get() = getString(R.string.log_in_email)
    override val footerText: String
        get() = getString(R.string.by_tapping_login, getString(R.string.tos_url), getString(R.string.privacy_policy_url))

    /**
     * The flag is read from the fragment arguments and defaults to false when absent. buildWith
     * stores it under the "hadUdidAccountBefore" key.
     */
    val hadUdidAccountBefore by fragmentBooleanArg(false)

    /**
     * This stays null outside onCreate to onDestroy. The listeners use ?. on it, so a click after
     * destruction is ignored.
     */
    var presenter: NewLoginPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = NewLoginPresenter(this)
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
     * This uses a safe cast. Under any other host the email action silently does nothing, whereas
     * the social actions in the base class would throw.
     */
    override fun doEmailLogin() {
        (activity as? SplashActivity)?.navigateToEmailLoginFragment()
    }

    companion object {
        /**
         * Use this instead of the constructor so the flag reaches the arguments Bundle and
         * survives fragment recreation.
         */
        fun buildWith(hadUdidAccountBefore: Boolean): NewLoginFragment {
            return NewLoginFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("hadUdidAccountBefore", hadUdidAccountBefore)
                }
            }
        }
    }
}
