/*
 * Gson maps a blocked-users response body onto this class, with the "metadata" object as
 * TmgBlockedUsersMetadata and the "data" array as a list of TmgBlockedUserData.
 */
package io.wondrous.sns.api.tmg.relations.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.relations.model.TmgBlockedUserData
import io.wondrous.sns.api.tmg.relations.model.TmgBlockedUsersMetadata

data class TmgRelationsResponse(
    @SerializedName("metadata")
    val metadata: TmgBlockedUsersMetadata,
    @SerializedName("data")
    val data: List<TmgBlockedUserData> = emptyList()
)
