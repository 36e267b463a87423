/*
 * Next-date SnsException built without arguments, always with the same message.
 */
package io.wondrous.sns.data.exception.nextdate

import io.wondrous.sns.data.exception.SnsException

class NextDateNotAvailableException : SnsException("Next date is not available")
