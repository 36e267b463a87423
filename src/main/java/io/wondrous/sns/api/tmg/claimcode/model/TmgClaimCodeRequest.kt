/*
 * Request body that Gson writes as a JSON object with a single codeName field.
 */
package io.wondrous.sns.api.tmg.claimcode.model

import com.google.gson.annotations.SerializedName

data class TmgClaimCodeRequest(@SerializedName("codeName") val codeName: String)
