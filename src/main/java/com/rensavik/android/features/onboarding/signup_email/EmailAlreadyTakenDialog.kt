/*
 * Shows a modal dialog saying an email is already taken, with two choices: go to login or enter a
 * new email. Each button plays a click animation, dismisses the dialog, then runs its matching
 * callback, so one choice triggers one callback.
 */
package com.rensavik.android.features.onboarding.signup_email

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.commons.extensions.clickAnim

object EmailAlreadyTakenDialog {

    @SuppressLint("StringFormatInvalid")
    fun show(email: String, activity: Activity?, onClickLogIn: () -> Unit, onDecline: () -> Unit) {
        // A null or invalid activity makes the call do nothing, and neither callback ever runs.
        if (activity != null && activity.isValid()) {
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.email_is_ready_taken_dialog, null)
            val builder = AlertDialog.Builder(activity).apply {
                setView(dialogView)
            }
            val alertDialog = builder.show()
            // Only outside taps are blocked; the back key can still cancel the dialog without
            // invoking either callback.
            alertDialog.setCanceledOnTouchOutside (false)
            dialogView.findViewById<TextView>(R.id.emailAlreadyTakenSubText).text = activity.getString(R.string.email_taken_subtitle, email)
            dialogView.findViewById<Button>(R.id.yesGoToLoginButton).setOnClickListener {
                it.clickAnim()
                alertDialog.dismiss()
                onClickLogIn()
            }
            dialogView.findViewById<TextView>(R.id.noEnterANewEmailTextView).setOnClickListener {
                it.clickAnim()
                alertDialog.dismiss()
                onDecline()
            }
        }
    }
}
