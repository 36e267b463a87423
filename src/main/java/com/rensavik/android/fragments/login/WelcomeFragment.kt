/*
 * Shows the welcome screen with login and sign-up buttons and an optional back button. Taps go to
 * a WelcomePresenter that is created in onCreate and cleared in onDestroy. The presenter logs each
 * tap and calls back into navigateToLogin or navigateToSignUp, which forward to the hosting
 * SplashActivity. The back-button flag comes from the arguments that build writes. On each resume,
 * test logs the display size converted to dp.
 */
package com.rensavik.android.fragments.login

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.commons.getToDp
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.utils.helpers.fragmentBooleanArg

class WelcomeFragment : BaseFragment(R.layout.fragment_welcome), WelcomeContracts.View {

    private var presenter: WelcomePresenter? = null

    /**
     * Defaults to false; build stores the flag under "showBackButton".
     */
    private val showBackButton: Boolean by fragmentBooleanArg(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = WelcomePresenter(this)
    }

    fun test() {
        val display = activity!!.windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        Log.d("i-c", "w=${point.x.getToDp()}, h=${point.y.getToDp()} ${480.getToDp()}")
    }

    override fun onResume() {
        super.onResume()
        test()
    }

    override fun onDestroy() {
        // After this, button taps reach no presenter, because the click handlers use safe calls.
        presenter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureButtons()
        configureTextView()
    }

    private fun configureButtons() {
        requireView().findViewById<ImageView>(R.id.button_back).apply {
            // GONE rather than INVISIBLE, so a hidden button takes no layout space.
            visibility = if (showBackButton) View.VISIBLE else View.GONE
            setOnClickListener { activity?.onBackPressed() }
        }

        requireView().findViewById<Button>(R.id.button_login).setOnClickListener {
            presenter?.onLoginClicked()
        }
        requireView().findViewById<Button>(R.id.button_signup).setOnClickListener {
            presenter?.onSignUpClicked()
        }
    }

    private fun configureTextView() {
        val welcomePrefix: String = getString(R.string.welcome_prefix)
        val welcomeSuffix: String = getString(R.string.welcome_suffix)

        val textView = requireView().findViewById<TextView>(R.id.welcomeTextView)

        val spannable = SpannableStringBuilder(welcomePrefix + welcomeSuffix)
        // Only the prefix is colored black. For example, with an 8-character prefix, indices 0 to
        // 7 become black and the suffix keeps the TextView's own color.
        spannable.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            welcomePrefix.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        textView.text = spannable
    }

    companion object {
        fun build(showBackButton: Boolean) = WelcomeFragment().apply {
            arguments = Bundle().apply {
                putBoolean("showBackButton", showBackButton)
            }
        }
    }

    /**
     * Casts the host to SplashActivity; any other host activity makes the cast throw
     * ClassCastException.
     */
    override fun navigateToSignUp() {
        (activity as SplashActivity).navigateToSignUpFragment()
    }

    /**
     * Forwards this fragment's own showBackButton value to the login navigation.
     */
    override fun navigateToLogin() {
        (activity as SplashActivity).navigateToLoginFragment(showBackButton)
    }
}
