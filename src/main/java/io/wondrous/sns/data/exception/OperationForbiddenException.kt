/*
 * SnsException built bare, with a message or with a cause; convertErrors uses the cause form.
 */
package io.wondrous.sns.data.exception

class OperationForbiddenException : SnsException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
