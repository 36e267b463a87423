/*
 * Pairs a poll with the timer duration used to display it.
 */
package io.wondrous.sns.polls.votes

import io.wondrous.sns.data.model.polls.Poll

data class PollInfo(val poll: Poll, val pollTimerDuration: Long)
