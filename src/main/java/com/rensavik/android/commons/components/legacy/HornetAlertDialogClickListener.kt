/*
 * Handles a tap on an alert button by playing the click animation on the tapped view and then
 * dismissing the dialog held by the given HornetAlertDialog.
 */
package com.rensavik.android.commons.components.legacy

import android.view.View
import com.rensavik.commons.extensions.clickAnim

class HornetAlertDialogClickListener(
        private val dialog: HornetAlertDialog,
        private val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Every classId value takes the same two steps, animation first, then dismiss.
        when (classId) {
            0 -> {
                view.clickAnim()
                dialog.alertDialog?.dismiss()
            } else -> {
                view.clickAnim()
                dialog.alertDialog?.dismiss()
            }
        }
    }
}
