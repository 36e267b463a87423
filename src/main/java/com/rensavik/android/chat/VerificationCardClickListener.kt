/*
 * Handles a tap on the resend-verification button: it disables and hides both card buttons, shows
 * the progress bar, and then asks the presenter to resend. The fragment's
 * onResendValidationSuccess and onResendValidationFailure later bring the buttons back.
 */
package com.rensavik.android.chat

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.rensavik.android.R

/** Resend verification email click listener. */
internal class VerificationCardClickListener(
    private val card: View,
    private val fragment: ChatFragment,
    private val validateEmailCard: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        card.findViewById<TextView>(R.id.buttonPrimary).isEnabled = false
        card.findViewById<TextView>(R.id.buttonPrimary).visibility = View.GONE
        card.findViewById<TextView>(R.id.buttonSecondary).visibility = View.GONE
        card.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        fragment.presenter.onResendVerificationClick()
    }
}
