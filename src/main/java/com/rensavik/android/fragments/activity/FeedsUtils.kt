/*
 * Builds the dialogs shown around deleting a feed activity: an indeterminate, cancelable progress
 * dialog, and a failure dialog whose Retry button runs the given listener.
 */
package com.rensavik.android.fragments.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R

@Deprecated("Deprecated in support lib 26")
@Suppress("DEPRECATION")
fun createProgressDialogForActivityDeletion(context: Context): ProgressDialog {
    // Both dialogs use the same alert dialog theme.
    val dialog = ProgressDialog(context, R.style.AppTheme_HornetAlertDialog)
    dialog.setMessage(context.getString(R.string.feed_activity_delete_in_progress))
    dialog.isIndeterminate = true
    dialog.setCancelable(true)
    return dialog
}

fun createRetryDialogForActivityDeletion(context: Context, retryCallback: DialogInterface.OnClickListener): AlertDialog {

    val builder = AlertDialog.Builder(context, R.style.AppTheme_HornetAlertDialog)
    builder.setMessage(R.string.feed_activity_delete_failed)
    builder.setCancelable(true)
    builder.setPositiveButton(R.string.global_retry, retryCallback)
    // With a null listener, Cancel only dismisses the dialog.
    builder.setNegativeButton(android.R.string.cancel, null)

    return builder.create()
}
