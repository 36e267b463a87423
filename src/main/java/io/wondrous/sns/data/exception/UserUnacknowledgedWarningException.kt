/*
 * SnsException whose message never changes; the second constructor adds only a nullable cause.
 */
package io.wondrous.sns.data.exception

class UserUnacknowledgedWarningException : SnsException {
    constructor() : super("User has an unacknowledged warning")
    constructor(cause: Throwable?) : super("User has an unacknowledged warning", cause)
}
