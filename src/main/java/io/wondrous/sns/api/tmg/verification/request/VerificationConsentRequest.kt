package io.wondrous.sns.api.tmg.verification.request

import com.google.gson.annotations.SerializedName

/**
 * Request for sending an event that the user accepted verification consent policy
 */
data class VerificationConsentRequest(@SerializedName("context") val context: String)
