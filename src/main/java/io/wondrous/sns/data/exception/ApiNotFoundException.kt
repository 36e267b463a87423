/*
 * An SnsException subtype whose three constructors pass the message or cause straight up.
 */
package io.wondrous.sns.data.exception

class ApiNotFoundException : SnsException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
