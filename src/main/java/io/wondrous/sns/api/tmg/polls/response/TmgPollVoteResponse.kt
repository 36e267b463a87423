/*
 * Reply to a vote, holding the caller's currency balances; the list is null when the JSON has no
 * balances key.
 */
package io.wondrous.sns.api.tmg.polls.response

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance

data class TmgPollVoteResponse(
    @SerializedName("balances")
    val balances: List<TmgCurrencyBalance>? = null
)
