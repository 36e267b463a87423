/*
 * Turns a no-argument callback into a dialog button click listener and ignores which dialog and
 * button fired it.
 */
package com.rensavik.android.activity.feeds

import android.content.DialogInterface

class RetryDialogCancelButtonListener(private val cancelCallback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = cancelCallback()
}
