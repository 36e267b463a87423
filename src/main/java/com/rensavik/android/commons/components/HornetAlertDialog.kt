/*
 * Shows a custom-layout alert with an icon, title, message and one or two buttons. The current
 * AlertDialog is kept in a field, so a new show call first dismisses the previous one. The cancel
 * flags are read while show builds the dialog, so they must be set before calling it. Each button
 * dismisses the dialog before running its optional callback.
 */
package com.rensavik.android.commons.components

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View

import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.utils.helpers.isValid

import android.widget.Button
import android.widget.TextView

class HornetAlertDialog(val icon: Int, var title: String, var message: String, var positiveText: String? = null,
                        var negativeText: String? = null) {

    var alertDialog: AlertDialog? = null

    var isCancellable = false
    var isSetCanceledOnTouchOutside = false

    fun show(activity: Activity?, onPositiveClick: (() -> Unit)? = null, onNegativeClick: (() -> Unit)? = null) {
        alertDialog?.dismiss()

        // Nothing is built when the activity is null or fails isValid. The earlier dialog is still
        // dismissed, and the field keeps pointing at it.
        activity?.takeIf { it.isValid() }?.let { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.hornet_alert_dialog, null)

            alertDialog = AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(isCancellable)
                    .show()
            alertDialog?.setCanceledOnTouchOutside(isSetCanceledOnTouchOutside)


            // The views are filled after show() returns; they belong to the view the dialog is
            // already displaying, so the changes still appear.
            view.findViewById<android.widget.ImageView>(R.id.iconImageView).setImageResource(icon)
            view.findViewById<TextView>(R.id.titleTextView).text = title
            view.findViewById<TextView>(R.id.messageTextView).text = message
            // The positive button is always shown; a null positiveText just sets null text on it.
            view.findViewById<Button>(R.id.positiveButton).text = positiveText
            view.findViewById<Button>(R.id.positiveButton).setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    v.clickAnim()
                    alertDialog?.dismiss()
                    onPositiveClick?.invoke()
                }
            })

            // Without negativeText the second button is hidden, and onNegativeClick is never
            // called.
            if (negativeText == null) {
                view.findViewById<Button>(R.id.negativeButton).visibility = View.GONE
            } else {
                view.findViewById<Button>(R.id.negativeButton).text = negativeText
                view.findViewById<Button>(R.id.negativeButton).setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View) {
                        v.clickAnim()
                        alertDialog?.dismiss()
                        onNegativeClick?.invoke()
                    }
                })
            }
        }
    }
}
