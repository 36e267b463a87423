/*
 * SnsException with one fixed message; it takes no arguments and holds no cause.
 */
package io.wondrous.sns.data.exception

class UserValidationException : SnsException("User validation failed")
