/*
 * SnsException built bare or around a cause; convertErrors uses the cause form.
 */
package io.wondrous.sns.data.exception

class ConnectionFailedException : SnsException {
    constructor() : super()
    constructor(cause: Throwable?) : super(cause)
}
