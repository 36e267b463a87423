/*
 * Gson fills this class from a verification response: the token and scan result blob strings, plus
 * whether an ID scan is required.
 */
package io.wondrous.sns.api.tmg.verification.response

import com.google.gson.annotations.SerializedName

data class TmgVerificationResponse (@SerializedName("token") val token: String,
                               @SerializedName("scanResultBlob") val scanResultBlob: String,
                               @SerializedName("idScanRequired") val idScanRequired: Boolean)
