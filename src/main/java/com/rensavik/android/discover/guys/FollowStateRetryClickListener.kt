/*
 * Calls the retry callback when its dialog button is pressed; the dialog and button id play no
 * part.
 */
package com.rensavik.android.discover.guys

import android.content.DialogInterface

internal class FollowStateRetryClickListener(private val retryCallback: Function0<Unit>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        this.retryCallback.invoke()
    }
}
