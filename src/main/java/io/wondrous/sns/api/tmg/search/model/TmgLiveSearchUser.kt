/*
 * Gson-mapped live-search user entry: a nullable name and a nullable profile photo of type
 * TmgProfilePhoto.
 */
package io.wondrous.sns.api.tmg.search.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto

data class TmgLiveSearchUser(
    @SerializedName("name")
    val name: String?,
    @SerializedName("profilePic")
    val profilePic: TmgProfilePhoto?
)
