/*
 * SnsException with a fixed message that always wraps the given cause, which may be null.
 */
package io.wondrous.sns.data.exception

class MessageValidationException(cause: Throwable?) : SnsException("Message failed validation", cause)
