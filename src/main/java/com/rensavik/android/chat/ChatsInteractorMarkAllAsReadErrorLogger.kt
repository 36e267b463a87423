package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics

/**
 * Logs possible error when trying to mark all messages as read.
 */
internal object ChatsInteractorMarkAllAsReadErrorLogger : (Throwable) -> Unit {
    /**
     * Only reports to Crashlytics; the error is not rethrown.
     */
    override fun invoke(e: Throwable) {
        Crashlytics.logException(e)
    }

}
