package com.rensavik.android.models.net.response

/**
 * Payload holding a single action string, serialized under its field name.
 */
data class HitApiPayload(
        val action: String
)
