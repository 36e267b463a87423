/*
 * A contract for running an attestation step for either login or creation.
 */
package com.rensavik.android.commons

interface GoogleAttestationInterface {
    enum class GoogleAttestationType {
        LOGIN,
        CREATE
    }

    fun execute(type: GoogleAttestationType)
}
