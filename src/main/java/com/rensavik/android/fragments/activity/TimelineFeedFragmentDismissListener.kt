/*
 * Clears the fragment's retryAlertDialog reference whenever the dialog is dismissed, by any means.
 */
package com.rensavik.android.fragments.activity

import android.content.DialogInterface

class TimelineFeedFragmentDismissListener(private val fragment: TimelineFeedFragment) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.retryAlertDialog = null
    }
}
