/*
 * Shows one shared ProgressDialog for several named tasks and hides it only once every started
 * name has been dismissed. Names sit in a set, and both calls do nothing while the activity is not
 * valid.
 */
package com.rensavik.android.commons

import android.app.Activity
import android.app.ProgressDialog
import com.rensavik.android.R
import com.rensavik.android.utils.helpers.isValid

class ProgressViewImpl(private val activity: Activity) : ProgressView {

    private var progressDialog: ProgressDialog? = null
    private val progressTasks = HashSet<String?>()
    /**
     * Read only when the dialog is first created, so later changes leave an existing dialog's text
     * unchanged.
     */
    var message_: String? = null

    override fun showProgressDialog(task: String) {
        if (activity.isValid()) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(activity)
                progressDialog?.isIndeterminate = true
                progressDialog?.setCanceledOnTouchOutside(false)
                progressDialog?.setMessage(message_ ?: activity.getString(R.string.global_saving))
            }
            synchronized(progressTasks) {
                progressDialog?.show()
                // Duplicate names collapse: showing "save" twice and then dismissing "save" once
                // empties the set and hides the dialog.
                progressTasks.add(task)
            }
        }
    }

    override fun dismissProgressDialog(task: String) {
        if (activity.isValid()) {
            synchronized(progressTasks) {
                progressTasks.remove(task)
                // Dismissing a name that was never shown still hides the dialog if no other task
                // remains.
                if (progressTasks.isEmpty()) {
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog?.dismiss()
                    }
                }
            }
        }
    }
}
