package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

/**
 * One weighted choice inside an option award, pairing its metadata with the regular awards it
 * grants.
 */
data class TmgProductAwardOption(
    @SerializedName("weight") val weight: Int,
    @SerializedName("metadata") val metadata: TmgProductOptionMetadata,
    @SerializedName("items") val items: List<TmgRegularAward>
)
