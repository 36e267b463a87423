/*
 * Contract for a progress indicator keyed by task name, so implementations can tell which tasks
 * are still running.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

interface ProgressView {
	fun showProgressDialog(task: String)
	fun dismissProgressDialog(task: String)
}
