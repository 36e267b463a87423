/*
 * Obtains a Play Integrity token bound to a nonce and posts it, with that same nonce, to the
 * backend, showing short toasts at each stage when debug is set. The Google request is
 * asynchronous, and only its success listener starts a coroutine that sends the AttestationWrapper
 * through the client's service. Failures at either stage surface only as debug toasts.
 */
package com.rensavik.android.features.google_play_integrity

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.auth.AttestationWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.launch
import com.rensavik.android.utils.FilePathUtil

import kotlinx.coroutines.GlobalScope

/**
 * The client comes from SimpleDi by default and may be null, in which case the safe calls skip the
 * backend post and the response is null.
 */
@StabilityInferred(parameters = 0)
class GooglePlayIntegrityInteractor(
    private val client: HornetApiClient? = SimpleDi.client()
) {

    /**
     * Requests a Play Integrity token for the nonce and forwards it to the backend.
     */
    fun execute(nonce: String = FilePathUtil.generateUUID(), debug: Boolean = false) {
        // If the application reference or its context is null, execute does nothing at all.
        val appContext = HornetApplication.hornetApplicationReference?.get()?.applicationContext

        if (appContext != null) {
            val integrityManager = IntegrityManagerFactory.create(appContext)

            // The token is bound to this nonce, which defaults to a fresh UUID per call and is
            // reused in AttestationWrapper.
            val integrityTokenResponse = integrityManager.requestIntegrityToken(
                IntegrityTokenRequest.builder().setNonce(nonce).build()
            )

            integrityTokenResponse.addOnSuccessListener { tokenResponse ->
                val googleToken = tokenResponse.token()

                // GlobalScope ties the post to no caller's lifetime, so it keeps running after
                // execute returns.
                GlobalScope.launch(
                    {
                        val mobileVerdict = AttestationWrapper(nonce, googleToken, isHornetConnectedAccount = true)

                        /*
                         * The function throws in case there's an exception (exceptions are handled in launch(block, onCatch))
                         * The raw response tells whether the request succeeded.
                         */
                        val response = (
                            client?.service?.postGooglePlayIntegrity(mobileVerdict)
                            )
                        if (debug) {
                            SimpleDi.toastShort("hornet.isSuccess = ${response?.raw()?.isSuccessful}")
                        }
                    },
                    { error ->
                        if (debug) {
                            SimpleDi.toastShort("hornet.error = ${error.message}")
                        }
                    }
                )
                // This runs right after launching, so it usually shows before the backend result
                // toast.
                if (debug) {
                    SimpleDi.toastShort("google.success")
                }
            }.addOnFailureListener { exception ->
                if (debug) {
                    SimpleDi.toastShort("google.error = ${exception.message}")
                }
            }
        }
    }
}
