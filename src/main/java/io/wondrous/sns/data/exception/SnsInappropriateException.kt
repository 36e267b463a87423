/*
 * SnsException with one fixed message; the constructor takes no arguments at all.
 */
package io.wondrous.sns.data.exception

class SnsInappropriateException : SnsException("Inappropriate content")
