/*
 * Pairs a provider name with captured face data, which Gson sends as provider and data fields.
 */
package io.wondrous.sns.api.tmg.verification.request

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.verification.model.FaceMapData

data class TmgLivenessRequest(@SerializedName("provider") val provider: String,
                                         @SerializedName("data") val data: FaceMapData)
