/*
 * Gson-mapped vote result carrying currency balances; the list is null when built without
 * arguments.
 */
package io.wondrous.sns.api.tmg.battles.response

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance

data class TmgBattleVoteResponse(
    @SerializedName("balances")
    val balances: List<TmgCurrencyBalance>? = null
)
