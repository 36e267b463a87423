/*
 * Reports a throwable from a failed add-message subscription to Crashlytics as a non-fatal
 * exception.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics

/**
 * Logs subscription error.
 */
internal object ChatsInteractorAddMessageErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Crashlytics.logException(e)
    }

}
