/*
 * SnsException built bare, with a nullable message, or with a nullable cause.
 */
package io.wondrous.sns.data.exception

class TemporarilyUnavailableException : SnsException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
