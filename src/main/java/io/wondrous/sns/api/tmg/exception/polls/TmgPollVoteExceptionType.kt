/*
 * Wire values for poll-vote rejections, where only vote_limit_reached maps to a constant.
 */
package io.wondrous.sns.api.tmg.exception.polls

import com.google.gson.annotations.SerializedName

enum class TmgPollVoteExceptionType {
    @SerializedName("vote_limit_reached")
    VOTE_LIMIT_REACHED
}
