/*
 * Dialog click listener whose clicks do nothing in addition to the dialog's own handling.
 */
package com.rensavik.android.chat

import android.content.DialogInterface

object MessageDeleteConfirmationDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // no-op
    }
}
