/*
 * Forwards a dialog cancel event to a no-argument callback and ignores the dialog itself.
 */
package com.rensavik.android.discover.guys

import android.content.DialogInterface

class ShowRetryReactionDialogCancelListener(private val cancelCallback: () -> Unit) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        cancelCallback.invoke()
    }

}
