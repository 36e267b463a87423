package com.rensavik.android.models.net.auth

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for attestations
 *
 * @property nonce Nonce that the attestation was sent with
 * @property attestation The attestation payload
 * @property isHornetConnectedAccount Whether the attestation is for an account already connected to the app
 */
class AttestationWrapper(
    val nonce: String,
    @SerializedName("data")
    val attestation: String,
    val isHornetConnectedAccount: Boolean = false
)
