/*
 * Forwards a dialog button click to the retry callback and ignores both the dialog and the button
 * index.
 */
package com.rensavik.android.discover.guys

import android.content.DialogInterface

class ShowRetryReactionDialogRetryListener(private val retryCallback: () -> Unit) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        retryCallback.invoke()
    }
}
