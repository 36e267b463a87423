/*
 * Reports every throwable it is invoked with to Crashlytics as a logged exception, without
 * rethrowing or recovering.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics

object PrivatePhotoAccessErrorHandler : (Throwable) -> Unit {
	override fun invoke(error: Throwable) {
		Crashlytics.logException(error)
	}

}
