/*
 * Works like the photo access handler: each throwable passed in is logged to Crashlytics and then
 * swallowed.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics

object SendSingleMessageErrorHandler : (Throwable) -> Unit {

	override fun invoke(e: Throwable) {
		Crashlytics.logException(e)
	}

}
