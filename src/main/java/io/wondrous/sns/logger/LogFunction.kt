package io.wondrous.sns.logger

import android.util.Log

/**
 * Writes one log line; by default to the Android log. The message is built only when the line
 * is written.
 */
interface LogFunction {

    fun log(priority: Int, tag: String, throwable: Throwable? = null, message: () -> String) {
        val text = message()
        Log.println(priority, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }
}
