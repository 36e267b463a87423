/*
 * Gson model of a battles search reply: search metadata plus the list of battles, read from JSON
 * keys that match the property names.
 */
package io.wondrous.sns.api.tmg.battles.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.battles.model.TmgBattlesSearchMetadata
import io.wondrous.sns.api.tmg.battles.model.TmgSnsBattle

data class TmgBattlesSearchResponse(
    @SerializedName("metadata")
    val metadata: TmgBattlesSearchMetadata,
    @SerializedName("battles")
    val battles: List<TmgSnsBattle>
)
