/*
 * Posts eCST data through a Retrofit service and reports the outcome as an LRError, or null on
 * success. postECSTData reads the current configuration, refreshes an envelope for the given rule,
 * location and region, then checks its preconditions in a fixed order before sending the JSON
 * body. Any exception is caught and returned as an LRError, so callers only need to inspect the
 * return value.
 */
package com.selmemex.ats.ecst

import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.LRError
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.envelopes.EnvelopeProvider
import com.selmemex.ats.model.EnvelopeType
import com.selmemex.ats.model.Geolocation
import com.selmemex.ats.model.LReCSTData
import com.selmemex.ats.model.LegalRule
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logE
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

open class ECSTProvider(
    val retrofitClient: RetrofitClient,
    val configurationProvider: ConfigurationProvider?,
    val envelopeProvider: EnvelopeProvider?
) {
    /**
     * A null result means the server accepted the data; every other path returns an LRError
     * carrying a message.
     */
    open suspend fun postECSTData(data: LReCSTData, eventType: LegalRule, adIdProvider: Geolocation, regionCode: Int, ccpaString: String)
    : LRError? {
        return try {
            val configuration = configurationProvider?.configuration
                ?: return LRError("Configuration is unavailable.")
            val ecstId: Int? = configuration.ecstId
            val isPlacementApproved = configuration.isPlacementApproved
            // The envelope is refreshed before any precondition is checked, so this call runs even
            // when the data turns out to be null.
            val envelope = envelopeProvider
                ?.refreshEnvelopeForECST(eventType, adIdProvider, regionCode, ccpaString)?.envelope
            // The first matching branch wins: null data together with an unapproved placement
            // reports only the null-data message.
            when {
                data.ecstObject == null -> LRError("eCST data is null, can't post the data")
                // Only an explicit false blocks posting; a null approval flag falls through to the
                // remaining checks.
                isPlacementApproved == false -> LRError("Placement is not approved yet. The eCST data will not be functionally posted to system.")
                ecstId == null -> LRError("ecstId is null or empty, please check the configuration and eCST Subscription")
                // Passing this check smart-casts envelope to a non-null String, and passing the
                // ecstId check does the same for ecstId, in the else branch.
                envelope.isNullOrEmpty() -> LRError("Envelope data is null or empty, can't post the eCST Data")
                else -> {
                    logD(this, "Data sending to the eCST API: ${data.ecstObject}")
                    val response = retrofitClient.eCSTService
                        .logECSTData(
                            ecstId,
                            EnvelopeType.SELMEMEX.code,
                            envelope,
                            ccpaString,
                            RequestBody.create(
                                "application/json".toMediaTypeOrNull(),
                                data.ecstObject.toString()
                            )
                        )

                    val responseCode = response.raw().code
                    logD(this, "eCST URL: ${response.raw().request.url}")

                    // OkHttp counts only codes 200 to 299 as successful, so a 302 or 404 takes the
                    // error branch.
                    if (response.raw().isSuccessful) {
                        logD(this, "eCST Data successfully pushed - Response code: $responseCode")
                        null
                    } else {
                        val errorMessage = "Failed to post eCST data. ${response.errorBody()?.string()}, response code: $responseCode"
                        logE(this, errorMessage)
                        LRError(errorMessage)
                    }
                }
            }
        } catch (e: Exception) {
            // This also catches failures from the configuration lookup and the envelope refresh,
            // not only from the network call.
            logE(this, "Failed to post eCST data. $e")
            LRError("Failed to post eCST data. $e")
        }
    }
}
