package io.wondrous.sns.data.parse

import io.wondrous.sns.data.exception.SnsException

/**
 * An error that a Parse cloud function reported inside a successful reply, carried as the cause
 * so that it can be thrown from the reply's handler.
 */
class ParseErrorsException(cause: Throwable) : SnsException(cause.message, cause) {

    companion object {
        @JvmStatic
        fun wrap(error: Throwable): ParseErrorsException = ParseErrorsException(error)
    }
}
