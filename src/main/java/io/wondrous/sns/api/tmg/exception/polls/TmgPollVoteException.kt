/*
 * Exception that carries the server's poll-vote rejection reason, which Gson fills from the JSON
 * key type.
 */
package io.wondrous.sns.api.tmg.exception.polls

import com.google.gson.annotations.SerializedName

class TmgPollVoteException(

    @SerializedName("type")
    val type: TmgPollVoteExceptionType

) : Exception()
