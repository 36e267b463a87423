/*
 * One gifter listed inside a broadcast history entry, keyed by the JSON id field and holding
 * profile images.
 */
package io.wondrous.sns.api.tmg.streamhistory.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto

data class TmgHistoryTopGifter(@SerializedName("id") val userId: String,
                               @SerializedName("images") val images: List<TmgProfilePhoto> = listOf())
