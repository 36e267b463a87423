/*
 * Shows an alert dialog that explains a missing permission. Its positive button calls
 * startAppSettings, and its OK button only closes the dialog. A neutral "do not ask again" button
 * appears only when a doNotAskAgain callback was passed in.
 */
package com.rensavik.commons.permissions

import android.app.Activity
import androidx.annotation.StringRes
import com.rensavik.commons.R
import com.rensavik.commons.extensions.getAlertDialogBuilder
import com.rensavik.commons.extensions.setNegative
import com.rensavik.commons.extensions.setPositive

abstract class PermissionController(
	@StringRes
	private val title: Int,
	@StringRes
	private val settings: Int,
	private val doNotAskAgain: (() -> Unit)? = null,
	private val startAppSettings: () -> Unit
) {

	private val rejectedMessageString: String = ""

	fun showErrorDialog(activity: Activity, message: String) {
		// runCatching swallows any exception thrown while the dialog is built or shown, so the
		// caller never sees it.
		runCatching {
			val builder = activity.getAlertDialogBuilder()
				.setTitle(title)
				.setMessage(message)

			if (doNotAskAgain != null) {
				builder.setNeutralButton(R.string.do_not_ask_again) { _, _ ->
					doNotAskAgain.invoke()
				}
			}
			builder
				.setPositive(settings) { startAppSettings() }
				.setNegative(android.R.string.ok) {}
				.show()
		}
	}
}
