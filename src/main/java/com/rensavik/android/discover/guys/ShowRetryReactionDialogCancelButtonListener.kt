/*
 * Forwards a dialog button click to a no-argument callback and ignores both the dialog and the
 * button index.
 */
package com.rensavik.android.discover.guys

import android.content.DialogInterface

class ShowRetryReactionDialogCancelButtonListener(private val cancelCallback: () -> Unit) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        cancelCallback.invoke()
    }
}
