/*
 * Shows a modal dialog with a given header and message, and its only button closes it. Nothing
 * happens when the activity is null or not valid. The text views are looked up with safe calls, so
 * a missing view leaves that text unset.
 */
package com.rensavik.android.features.login_email

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.utils.helpers.isValid

object AccountNotSavedDialog {

    fun show(activity: Activity?, header: String, message: String){

        if(activity != null && activity.isValid()) {

            val view = LayoutInflater.from(activity)
                .inflate(R.layout.account_not_saved_dialog,null)

            val builder = AlertDialog.Builder(activity).setView(view)

            view.findViewById<TextView>(R.id.headerTextView)?.text = header

            view.findViewById<TextView>(R.id.messageTextView)?.text = message

            val dialog = builder.show()

            // Set after show(). This only blocks taps outside the dialog, so the back key can
            // still cancel it.
            dialog.setCanceledOnTouchOutside(false)

            view.findViewById<Button>(R.id.yesGoToLoginButton).setOnClickListener {
                it.clickAnim()
                dialog.dismiss()
            }
        }
    }
}
