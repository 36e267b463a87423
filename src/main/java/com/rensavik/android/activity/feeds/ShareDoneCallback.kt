/*
 * Completion callback for sharing that does nothing when it is invoked.
 */
package com.rensavik.android.activity.feeds

internal object ShareDoneCallback : (() -> Unit) {
	override fun invoke() {
		// NOOP
	}
}
