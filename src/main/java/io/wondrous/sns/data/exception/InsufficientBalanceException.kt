/*
 * SnsException built bare or with a nullable message, never with a cause.
 */
package io.wondrous.sns.data.exception

class InsufficientBalanceException : SnsException {
    constructor() : super()
    constructor(message: String?) : super(message)
}
