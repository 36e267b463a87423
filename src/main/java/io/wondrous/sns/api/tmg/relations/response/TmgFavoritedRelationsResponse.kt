/*
 * Gson maps a favorites response body onto this class: the "metadata" object becomes
 * TmgFavoritedUsersMetadata and the "data" array becomes a list of TmgFavoritedUserData.
 */
package io.wondrous.sns.api.tmg.relations.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.relations.model.favorites.TmgFavoritedUserData
import io.wondrous.sns.api.tmg.relations.model.favorites.TmgFavoritedUsersMetadata

data class TmgFavoritedRelationsResponse(
    @SerializedName("metadata")
    val metadata: TmgFavoritedUsersMetadata,
    @SerializedName("data")
    val data: List<TmgFavoritedUserData> = emptyList()
)
