/*
 * Calls the cancel callback when the dialog is cancelled instead of closed through one of its
 * buttons.
 */
package com.rensavik.android.discover.guys

import android.content.DialogInterface

internal class MemberLoadCancelListener(private val cancelCallback: Function0<Unit>) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        this.cancelCallback()
    }
}
