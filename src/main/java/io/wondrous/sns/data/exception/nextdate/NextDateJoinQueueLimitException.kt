/*
 * Next-date SnsException with one fixed message; it holds no cause.
 */
package io.wondrous.sns.data.exception.nextdate

import io.wondrous.sns.data.exception.SnsException

class NextDateJoinQueueLimitException : SnsException("Next date queue is full")
