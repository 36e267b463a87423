/*
 * Social-media SnsException with one fixed message; it takes no arguments.
 */
package io.wondrous.sns.data.exception.socialmedia

import io.wondrous.sns.data.exception.SnsException

class ValidationException : SnsException("Social media validation failed")
