/*
 * Shows a modal dialog telling the user that the entered email is already in use, with options to
 * go to login or to enter another address. Each button closes the dialog before it runs its
 * callback, so a callback that opens another screen or dialog starts with this one gone.
 */
package com.rensavik.android.features.signup_email

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.utils.helpers.isValid

object EmailAlreadyTakenDialog {

    fun show(email: String, activity: Activity?, onYesClicked: () -> Unit, onNoClicked: () -> Unit) {
        // Nothing is shown and neither callback runs when the activity is null or fails isValid.
        activity?.let { activity ->
            if (activity.isValid()) {
                val context: Context = activity
                val view = LayoutInflater.from(context).inflate(R.layout.email_is_ready_taken_dialog, null)
                val dialog = AlertDialog.Builder(context).setView(view).show()
                // Touches outside do not close the dialog; if it is cancelled another way, such as
                // with back, neither callback runs.
                dialog.setCanceledOnTouchOutside(false)

                // The email is passed as the format argument of the subtitle string.
                view.findViewById<TextView>(R.id.emailAlreadyTakenSubText).text = activity.getString(R.string.email_taken_subtitle, email)

                view.findViewById<Button>(R.id.yesGoToLoginButton).setOnClickListener {
                    it.clickAnim()
                    dialog.dismiss()
                    onYesClicked()
                }

                view.findViewById<TextView>(R.id.noEnterANewEmailTextView).setOnClickListener {
                    it.clickAnim()
                    dialog.dismiss()
                    onNoClicked()
                }
            }
        }
    }

}
