/*
 * Wraps a progress dialog as a no-argument function, so that calling it dismisses the dialog.
 */
package com.rensavik.android.activity.feeds

import android.app.ProgressDialog

class DismissProgressDialogAction(
        private val progressDialog: ProgressDialog
) : () -> Unit {
    override fun invoke() = progressDialog.dismiss()
}
