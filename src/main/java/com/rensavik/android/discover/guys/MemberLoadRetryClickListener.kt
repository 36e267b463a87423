/*
 * Calls the retry callback when its dialog button is pressed; the dialog and button id are not
 * read.
 */
package com.rensavik.android.discover.guys

import android.content.DialogInterface

internal class MemberLoadRetryClickListener(private val retryCallback: Function0<Unit>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        this.retryCallback()
    }
}
