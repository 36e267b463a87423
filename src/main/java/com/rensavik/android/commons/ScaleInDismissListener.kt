/*
 * Scales the given view back to full size through the helper's scaleInView whenever the dialog is
 * dismissed.
 */
package com.rensavik.android.commons

import android.content.DialogInterface
import android.view.View

class ScaleInDismissListener constructor(val helper: EditImageDialogHelper, val view: View): DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        helper.scaleInView(view)
    }
}
