/*
 * When the retry dialog is cancelled, runs the given callback and then clears the fragment's
 * retryAlertDialog reference.
 */
package com.rensavik.android.fragments.activity

import android.content.DialogInterface

class TimelineFeedFragmentDialogCancelListener(
    private val callback: () -> Any?,
    private val fragment: TimelineFeedFragment
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        callback.invoke()
        fragment.retryAlertDialog = null
    }
}
