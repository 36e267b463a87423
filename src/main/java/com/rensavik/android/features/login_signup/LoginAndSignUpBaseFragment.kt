/*
 * Builds the shared login and sign-up screen on one layout. Each subclass supplies six strings,
 * and onViewCreated writes them into the header, sub-header, footer and three provider buttons,
 * then makes the footer's markdown-style links clickable. The back button hides the keyboard
 * before popping the screen. Facebook and Google login go straight to the host SplashActivity.
 * Subclasses attach their own button listeners, which route through a presenter back into these
 * view methods.
 */
package com.rensavik.android.features.login_signup

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.android.utils.openWebUrl

abstract class LoginAndSignUpBaseFragment : BaseFragment(R.layout.fragment_login_and_signup), NewLoginAndSignUpContracts.LoginAndSignUpView {

    /**
     * The labels are read only in onViewCreated. Subclass getters call getString there, so they
     * need an attached fragment and are not cached.
     */
    abstract val headerText: String
    abstract val subHeaderText: String
    abstract val facebookButtonText: String
    abstract val googleButtonText: String
    abstract val emailButtonText: String
    abstract val footerText: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().apply {
            findViewById<ImageView>(R.id.buttonBack).setOnClickListener {
                it.clickAnim()
                navigateBack()
            }

            // This sets only the labels. Click listeners are added by each subclass after
            // super.onViewCreated returns.
            findViewById<Button>(R.id.buttonFacebookLogin).text = facebookButtonText
            findViewById<Button>(R.id.buttonGoogleLogin).text = googleButtonText
            findViewById<Button>(R.id.buttonEmailLogin).text = emailButtonText

            findViewById<TextView>(R.id.headerTextView).text = headerText
            findViewById<TextView>(R.id.subHeaderTextView).text = subHeaderText
            findViewById<TextView>(R.id.footerTextView).text = footerText

            // Markdown-style links in the footer open in the browser and are drawn in medium weight without underline
            CustomLinkify.with(
                    CustomPatterns.MARKDOWN_URLS_PATTERN,
                    { clicked ->
                        context!!.openWebUrl(Uri.parse(clicked))
                    },
                    matchTransformation = { matcher ->
                        CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2))
                    },
                    matchStyling = { _, start, end, spannable, _ ->
                        spannable.setSpan(TypefaceSpan(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) "sans-serif-medium" else "sans-serif"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            )
                    .useUnderlineForMatches(false)
                    .into(findViewById<TextView>(R.id.footerTextView))
        }
    }

    /**
     * The keyboard is hidden before the back press, so it does not stay open over the previous
     * screen. Both calls tolerate a detached fragment, where activity is null.
     */
    private fun navigateBack() {
        KeyboardUtil.hideKeyboard(activity)
        activity?.onBackPressed()
    }

    /**
     * This is a hard cast. The host must be SplashActivity, or the call throws ClassCastException;
     * the same holds for Google login below.
     */
    override fun doFacebookLogin() {
        (activity as SplashActivity).facebookLogin()
    }

    override fun doGoogleLogin() {
        (activity as SplashActivity).googlePlusLogin()
    }
}
