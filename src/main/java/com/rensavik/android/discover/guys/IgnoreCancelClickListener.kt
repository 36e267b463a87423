/*
 * Calls the cancel callback when the dialog button it is set on is pressed, ignoring which button.
 */
package com.rensavik.android.discover.guys

import android.content.DialogInterface

internal class IgnoreCancelClickListener(private val cancelCallback: Function0<Unit>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        this.cancelCallback()
    }
}
