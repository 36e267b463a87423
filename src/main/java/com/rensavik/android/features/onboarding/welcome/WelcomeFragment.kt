/*
 * Shows the welcome screen with login and signup buttons, an optional back button and a two-part
 * welcome text. A WelcomePresenter built in onCreate holds this fragment as its view plus an
 * optional logger. Each button click first logs its tap through the presenter, then calls back
 * into this fragment's navigation, which needs a SplashActivity host. Once onDestroy clears the
 * presenter, clicks do nothing.
 */
package com.rensavik.android.features.onboarding.welcome

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.databinding.FragmentWelcomeBinding
import com.rensavik.android.features.login_signup.NewSignUpFragment
import com.rensavik.android.features.permissions.PermissionsSharedPrefs
import com.rensavik.android.utils.ApiErrorUtil
import com.rensavik.android.utils.helpers.FragmentBooleanArgDelegate

class WelcomeFragment : BaseFragment(R.layout.fragment_welcome),
    WelcomeContracts.View {

    companion object {}

    /**
     * Read from the fragment arguments and false if absent; it sets the back button's visibility
     * and is passed on to the login screen.
     */
    private val showBackButton: Boolean by FragmentBooleanArgDelegate(false)

    private lateinit var binding: FragmentWelcomeBinding
    private var presenter: WelcomePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = WelcomePresenter(this)
        // Writes false under the notifications-permission key on every creation; if sharedPref is
        // null the chain stops and nothing is written.
        activity?.let {
            PermissionsSharedPrefs(it).baseSharedPrefs.sharedPref
                ?.edit()
                ?.putBoolean("shouldNeverAskNotificationsPermissionAgain", false)
                ?.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        presenter = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Set on each start rather than once, so it is turned back on whenever the screen returns.
        ApiErrorUtil.shouldHandleSessionExpired = true
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.apply {
            visibility = if (showBackButton) View.VISIBLE else View.GONE
            setOnClickListener {
                activity?.onBackPressed()
            }
        }

        binding.buttonLogin.setOnClickListener {
            presenter?.let {
                // The logger is null while the analytics onboarding toggle is off, and navigation
                // still runs.
                it.logger?.tapOnSign()
                it.view?.navigateToLogin()
            }
        }

        binding.buttonSignup.setOnClickListener {
            presenter?.let {
                it.logger?.tapOnGetStarted()
                it.view?.navigateToSignUp()
            }
        }

        val prefix = getString(R.string.welcome_prefix)
        val suffix = getString(R.string.welcome_suffix)
        binding.welcomeTextView.apply {
            // Example: a prefix of "Hi " and a suffix of "there" give a span over 0..3, so only
            // "Hi " gets the text colour.
            val spannable = SpannableStringBuilder(prefix + suffix)
            // Colours the prefix part of the welcome text
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text)),
                0,
                prefix.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            text = spannable
        }
        // Runs on each view creation, so a recreated view logs another opening.
        presenter?.logger?.pageOpened()
    }

    override fun navigateToLogin() {
        val splashActivity = activity as SplashActivity
        splashActivity.navigateToLoginFragment(showBackButton)
    }

    override fun navigateToSignUp() {
        val splashActivity = activity as SplashActivity
        splashActivity.addFragment(NewSignUpFragment(), "signup")
    }
}
