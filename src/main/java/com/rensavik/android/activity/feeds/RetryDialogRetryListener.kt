/*
 * Turns a no-argument retry callback into a dialog button click listener and ignores both click
 * arguments.
 */
package com.rensavik.android.activity.feeds

import android.content.DialogInterface

class RetryDialogRetryListener(private val retryCallback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = retryCallback()
}
