package com.rensavik.commons.core.verification.alternative

import com.google.gson.annotations.SerializedName

/**
 * The JSON names are in snake_case even if the Kotlin members are in camelCase.
 */
data class AlternativeVerificationMethodsResponse(
    val header: String,
    val message: String,
    val hook: String,
    @SerializedName("alternative_verifications") val alternatives: List<Alternative>,
) {
    /**
     * Gson maps fields by their serialized names and skips Kotlin defaults, so absent optional
     * fields arrive as null.
     */
    data class Alternative(
        @SerializedName("cta_text") val ctaText: String,
        @SerializedName("cta_style") val ctaStyle: String? = null,
        @SerializedName("cta_type") val ctaType: String? = null,
        val from: String? = null,
        val to: String? = null,
        @SerializedName("cta_action") val ctaAction: String? = null,
    )
}
