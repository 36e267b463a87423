/*
 * Sends an attestation request through the API client, but only when the remote config flag for
 * the given case (login or account creation) is on. The result is not awaited.
 */
package com.rensavik.android.commons

import com.rensavik.android.commons.GoogleAttestationInterface.GoogleAttestationType
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.subscribeBy

class GoogleAttestationHelper(
    val client: HornetApiClient
) : GoogleAttestationInterface {
    override fun execute(type: GoogleAttestationType) {
        // A missing general config counts as off for both cases.
        val execute = when (type) {
            GoogleAttestationType.LOGIN -> getGeneralConfig()?.enableGoogleAttestationOnLogin == true
            GoogleAttestationType.CREATE -> getGeneralConfig()?.enableGoogleAttestationOnCreate == true
        }
        if (execute) {
            fireAndForget(client)
        }
    }

    /**
     * New users map to CREATE and everyone else to LOGIN.
     */
    fun execute(isNewUser: Boolean) {
        if (isNewUser) {
            execute(GoogleAttestationType.CREATE)
        } else {
            execute(GoogleAttestationType.LOGIN)
        }
    }

    private fun getGeneralConfig(): FirebaseRemoteConfigHelper.GeneralConfig? {
        return FirebaseRemoteConfigHelper.getGeneralConfig()
    }

    /**
     * Subscribing is what actually starts the request.
     */
    private fun fireAndForget(client : HornetApiClient) {
        // Result and errors are deliberately ignored
        client.sendAttestation().subscribeBy({
        }, {
        })
    }
}
