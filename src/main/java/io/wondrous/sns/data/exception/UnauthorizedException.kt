/*
 * SnsException that keeps the numeric code as a field and also writes it into the message text.
 */
package io.wondrous.sns.data.exception

class UnauthorizedException(val code: Int) : SnsException("Unauthorized, code=$code")
