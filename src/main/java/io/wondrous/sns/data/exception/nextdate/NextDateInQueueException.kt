/*
 * Next-date SnsException built without arguments, always with the same message.
 */
package io.wondrous.sns.data.exception.nextdate

import io.wondrous.sns.data.exception.SnsException

class NextDateInQueueException : SnsException("Already in the next date queue")
