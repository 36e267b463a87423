/*
 * Shows login errors in a header TextView. One helper builds a two-color message from prefix and
 * suffix string resources. The other shows a single string resource in light red. Both play
 * errorAnim on the header and do nothing when the context is null. The email variant also puts the
 * email field into its error state. Both colors come from the Context extensions at the bottom.
 */
package com.rensavik.android.features.onboarding

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.commons.components.CustomLoginEditText
import com.rensavik.android.discover.guys.profile.edit.commons.errorAnim

object SHowErrorViewHelper {


    fun showEmailOrPasswordError(
        context: Context?,
        headerTextView: TextView,
        emailEditText: CustomLoginEditText
    ) {
        context?.apply {
            var errorText =
                getString(R.string.login_via_email_header_prefix_error) + " "
            // The length is taken after the space is appended, so the space takes the lighter red;
            // a 5-char prefix gives spans 0..6 and 6..end.
            val prefixLength = errorText.length
            errorText += getString(R.string.login_via_emil_header_suffix_error)
            val string = SpannableStringBuilder(errorText)
            string.setSpan(
                ForegroundColorSpan(ColorLighterRed),
                0,
                prefixLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                ForegroundColorSpan(ColorLightRed),
                prefixLength,
                errorText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            headerTextView.text = string
            headerTextView.errorAnim()
            emailEditText.setErrorState(true)
        }
    }


    fun showError(
        context: Context?,
        headerTextView: TextView,
        @StringRes errorResId: Int
    ) {
        context?.apply {
            headerTextView.setText(errorResId)
            headerTextView.setTextColor(ColorLightRed)
            headerTextView.errorAnim()
        }
    }


}

/**
 * Both colors are read from resources on every access, through the given context.
 */
val Context.ColorLightRed get() = ContextCompat.getColor(this, R.color.login_light_red_text)
val Context.ColorLighterRed
    get() = ContextCompat.getColor(this, R.color.login_lighter_red_text)
