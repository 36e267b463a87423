/*
 * Logs to logcat and optionally forwards to Crashlytics, with the tag defaulting to the receiver's
 * class simple name.
 */
package com.rensavik.android.utils.helpers

import android.util.Log
import com.rensavik.android.commons.firebase.Crashlytics

@Deprecated("The usages are wrong, the tag would be whatever was this in the context, including subscribers and callbacks")
@Suppress("NOTHING_TO_INLINE")
inline fun Any.debug(message: String, tag: String = this::class.java.simpleName, sendToRemoteLog: Boolean = false) {
    Log.d(tag, message)
    // Remote logging is opt-in here, while `error` always forwards its exception.
    if (sendToRemoteLog) {
        Crashlytics.log("$tag:$message")
    }
}

@Deprecated("The usages are wrong, the tag would be whatever was this in the context, including subscribers and callbacks")
@Suppress("NOTHING_TO_INLINE")
inline fun Any.error(message: String, exception: Throwable?, tag: String = this::class.java.simpleName) {
    Log.e(tag, message, exception)
    Crashlytics.logException(exception)
}
