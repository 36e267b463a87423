/*
 * Award variant that holds weighted choices, each stored under a string key.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgOptionAward(
    @SerializedName("options") val options: Map<String, TmgProductAwardOption>
) : TmgProductAward()
