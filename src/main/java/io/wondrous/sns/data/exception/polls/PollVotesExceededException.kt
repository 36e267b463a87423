/*
 * Poll SnsException with one fixed message; it takes no arguments.
 */
package io.wondrous.sns.data.exception.polls

import io.wondrous.sns.data.exception.SnsException

class PollVotesExceededException : SnsException("Poll votes exceeded")
