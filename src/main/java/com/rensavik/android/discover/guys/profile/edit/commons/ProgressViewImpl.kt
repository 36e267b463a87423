/*
 * Shows a single indeterminate progress dialog that cannot be cancelled by touching outside it,
 * and keeps it up while any named task is pending. Each show adds the name to a set and each
 * dismiss removes it. The dialog closes only when the set becomes empty. forceDismiss clears every
 * task at once.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import android.app.Activity
import android.app.ProgressDialog
import com.rensavik.android.R
import com.rensavik.android.utils.helpers.isValid

/**
 * Defines a class that can be used to show a progress dialog easily
 */
class ProgressViewImpl(val activity: Activity) : ProgressView {
	var progressDialog: ProgressDialog? = null
	/**
	 * This is a set, so repeated shows under one name need only one dismiss.
	 */
	var progressTasks = HashSet<String>()

	override fun showProgressDialog(task: String) {
		if (activity.isValid()) {
			// The dialog is created once and then reused.
			if (progressDialog == null) {
				progressDialog = ProgressDialog(activity)
					.apply {
						isIndeterminate = true
						setCanceledOnTouchOutside(false)
						setMessage(activity.getString(R.string.global_saving))
					}
			}
			synchronized(progressTasks) {
				progressDialog?.show()
				progressTasks.add(task)
			}
		}
	}

	override fun dismissProgressDialog(task: String) {
		// If the activity is no longer valid, the task stays in the set.
		if (activity.isValid()) {
			synchronized(progressTasks) {
				progressTasks.remove(task)
				// For example, after show("a"), show("b") and dismiss("a"), the dialog stays up;
				// dismiss("b") then closes it.
				if (progressTasks.isEmpty()) {
					if ((progressDialog != null) && (progressDialog!!.isShowing)) {
						progressDialog?.dismiss()
					}
				}
			}
		}
	}

	fun forceDismiss() {
		synchronized(progressTasks) {
			progressTasks.clear()
			if ((progressDialog != null) && (progressDialog!!.isShowing)) {
				progressDialog?.dismiss()
			}
		}
	}

	fun isTaskInProgress(): Boolean {
		return progressTasks.isNotEmpty()
	}
}
