/*
 * Holds a call outcome as optional data and an optional error: Success carries data, Error an
 * error, Empty neither.
 */
package com.rensavik.commons.net

open class Response<T>(val data: T? = null, val error: Throwable? = null) {
    class Error<T>(error: Throwable, data: T? = null) : Response<T>(data, error)
    class Success<T>(data: T?) : Response<T>(data)
    class Empty<T> : Response<T>(null, null)
}
