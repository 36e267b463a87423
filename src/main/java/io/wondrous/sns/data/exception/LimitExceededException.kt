/*
 * SnsException with a fixed message; it takes no arguments, so every instance reads alike.
 */
package io.wondrous.sns.data.exception

class LimitExceededException : SnsException("Limit exceeded")
