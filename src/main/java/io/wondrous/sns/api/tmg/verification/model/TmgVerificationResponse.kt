/*
 * Holds the token that Gson reads from a verification response.
 */
package io.wondrous.sns.api.tmg.verification.model

import com.google.gson.annotations.SerializedName

data class TmgVerificationResponse(@SerializedName("token") val token: String)
