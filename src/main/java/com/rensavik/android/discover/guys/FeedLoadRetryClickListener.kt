/*
 * Calls the retry callback when its dialog button is pressed, whatever the dialog or button id.
 */
package com.rensavik.android.discover.guys

import android.content.DialogInterface

internal class FeedLoadRetryClickListener(private val retryCallback: Function0<Unit>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        this.retryCallback()
    }
}
