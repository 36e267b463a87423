/*
 * Turns a no-argument callback into a dialog cancel listener and ignores the dialog argument.
 */
package com.rensavik.android.activity.feeds

import android.content.DialogInterface

class RetryDialogCancelListener(private val cancelCallback: () -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) = cancelCallback()
}
