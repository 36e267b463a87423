package com.selmemex.ats.envelopes

import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.model.Envelope
import com.selmemex.ats.model.EnvelopeResponse
import com.selmemex.ats.model.EnvelopeType
import com.selmemex.ats.model.Geolocation
import com.selmemex.ats.model.LegalRule
import com.selmemex.ats.util.ConsentTypeProvider
import com.selmemex.ats.util.Constants
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logW

import retrofit2.Response

/**
 * Wraps all the network requests being made for the retrieval
 * and management of the user's envelopes.
 *
 * @param retrofitClient [RetrofitClient] object responsible for
 * making the calls.
 * @param configurationProvider [ConfigurationProvider] holding
 * all the loaded dynamic configuration
 * @param consentTypeProvider [ConsentTypeProvider] containing
 * all the relevant consent and user privacy information
 */
open class EnvelopeNetworkProvider(
    val retrofitClient: RetrofitClient,
    val configurationProvider: ConfigurationProvider?,
    val consentTypeProvider: ConsentTypeProvider?
) {
    /**
     * Get a new envelope based on the provided identifiers,
     * requested via [RetrofitClient]
     *
     * @param identifierEmail Identifier used with the request
     * @param identifierPhone Identifier used with the request
     * @param identifierUserId Identifier used with the request
     * @param identifierDeviceId Identifier used with the request
     * @param identifierType Identifier type used with the request
     * @param legalRule User's legal rule
     * @param geolocation User's geolocation
     * @param requestType Integer representing the type of request;
     * I.e. envelope retrieval, removal, etc.
     * @return Retrieved [Envelope], or null on failure
     */
    open suspend fun getEnvelope(
        identifierEmail: String?,
        identifierPhone: String?,
        identifierUserId: String?,
        identifierDeviceId: String?,
        identifierType: Int,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        requestType: Int,
        requestId: String?,
        personalInformation: Map<String, Any>?
    ): Envelope? {
        // This starts as a fresh object, so types missing from the response stay at the defaults
        // of Envelope.
        val envelope = Envelope()

        // Both consent checks must run before the request is built, because the consent type,
        // consent value, US state id and GPP string sent below are read from the provider
        // afterwards.
        consentTypeProvider?.checkConsentString(legalRule)
        consentTypeProvider?.checkConsentType(legalRule, geolocation)

        try {
            // Each identifier type is sent only next to an identifier that is present. With only
            // an email given, just identifierEmailType carries identifierType and the other three
            // type fields stay null.
            val response = retrofitClient.envelopeService.retrieveEnvelope(
                pId = configurationProvider?.configuration?.pId,
                identifierEmailType = identifierEmail?.let { identifierType },
                identifierEmail = identifierEmail,
                identifierPhoneType = identifierPhone?.let { identifierType },
                identifierPhone = identifierPhone,
                identifierUserIdType = identifierUserId?.let { identifierType },
                identifierUserId = identifierUserId,
                identifierDeviceIdType = identifierDeviceId?.let { identifierType },
                identifierDeviceId = identifierDeviceId,
                // Legal rules
                consentType = consentTypeProvider?.consentType,
                consentString = consentTypeProvider?.consentValue,
                usStatePrivacyState = consentTypeProvider?.usStateId,
                gppString = consentTypeProvider?.gppString,
                // Additional actions
                requestType = requestType,
                requestId = requestId,
                // Personal information
                personalInformation = personalInformation
            )

            // A non-2xx status never reaches onGetEnvelopeSuccess. Its OK, NO_CONTENT and other
            // branches only sort out codes within the 2xx range.
            return if (response.raw().isSuccessful) {
                onGetEnvelopeSuccess(response, envelope, true)
            } else {
                // Reading the error body happens inside the try block, so an exception while
                // reading it also ends in the catch and returns null.
                onGetEnvelopeFailed(response.errorBody()?.string(), true)
                null
            }
        } catch (exception: Exception) {
            // Any exception thrown while requesting or reading the response is logged and turned
            // into a null result instead of propagating to the caller.
            logW("Failed to retrieve envelope. ${exception.message}")
            return null
        }
    }

    /**
     * Called by [getEnvelope] or [refreshEnvelope] when the request
     * completed successfully. Will process the new/refreshed envelope
     * and map the response onto the given [Envelope].
     *
     * @param response Response returned by the envelope service
     * @param envelope Envelope to be updated; a new empty one for
     * [getEnvelope], the pre-existing one for [refreshEnvelope]
     * @return Updated [Envelope]
     */
    fun onGetEnvelopeSuccess(
        response: Response<EnvelopeResponse>,
        envelope: Envelope,
        isRetrieve: Boolean
    ): Envelope? {
        val rawResponse = response.raw()
        // A null body with the OK code skips the mapping and returns the envelope unchanged: empty
        // on retrieve, untouched on refresh.
        val body = response.body()
        return when {
            rawResponse.code == Constants.ResponseCode.OK.value -> {
                logD("${if (isRetrieve) "Generating new" else "Refreshing"} envelope: " +
                        "${rawResponse.request.url}")
                // Each returned envelope value is copied onto the envelope object
                logD("Response ${if (isRetrieve) "get" else "refresh"} envelope: " +
                        "${body?.envelopes}")

                body?.apply {
                    // Entries are applied in response order, so a repeated type ends with the last
                    // entry's value. A null type or an unknown code is skipped.
                    for (envelopeModel in this.envelopes) {
                        val type = envelopeModel.type
                        when  {
                            type != null && type == EnvelopeType.SELMEMEX.code -> {
                                // An entry with an error clears the field rather than keeping an
                                // older value, which on refresh drops the previously stored
                                // envelope of that type.
                                if (envelopeModel.error != null) {
                                    logW("Failed to ${if (isRetrieve) "retrieve" else "refresh"}" +
                                            " SelmeMex envelope: ${envelopeModel.error}")
                                    envelope.envelope = null
                                } else {
                                    envelope.envelope = envelopeModel.value
                                }
                            }
                            type != null && type == EnvelopeType.FACEBOOK.code -> {
                                if (envelopeModel.error != null) {
                                    logW("Failed to ${if (isRetrieve) "retrieve" else "refresh"}" +
                                            " Facebook envelope: ${envelopeModel.error}")
                                    envelope.envelope24 = null
                                } else {
                                    envelope.envelope24 = envelopeModel.value
                                }
                            }
                            type != null && type == EnvelopeType.PAIR.code -> {
                                if (envelopeModel.error != null) {
                                    logW("Failed to ${if (isRetrieve) "retrieve" else "refresh"}" +
                                            " Pair envelope: ${envelopeModel.error}")
                                    envelope.envelope25 = null
                                } else {
                                    envelope.envelope25 = envelopeModel.value
                                }
                            }
                            type != null && type == EnvelopeType.ATSDIRECT.code -> {
                                if (envelopeModel.error != null) {
                                    logW("Failed to ${if (isRetrieve) "retrieve" else "refresh"}" +
                                            " ATS Direct envelope: ${envelopeModel.error}")
                                    envelope.envelope26 = null
                                } else {
                                    envelope.envelope26 = envelopeModel.value
                                }
                            }
                            type != null && type == EnvelopeType.GOOGLESSP.code -> {
                                if (envelopeModel.error != null) {
                                    logW("Failed to ${if (isRetrieve) "retrieve" else "refresh"}" +
                                            " Google SSP envelope: ${envelopeModel.error}")
                                    envelope.envelope27 = null
                                } else {
                                    envelope.envelope27 = envelopeModel.value
                                }
                            }
                        }
                    }
                }
                // This is the same instance that was passed in, not a copy.
                envelope
            }
            // This 2xx response is treated as "no envelope", so the caller gets null even though
            // the request itself succeeded.
            rawResponse.code == Constants.ResponseCode.NO_CONTENT.value -> {
                // When status code is 204, then there's no envelope to be
                // retrieved.
                logW("Backend response no content. Please check placement configuration.")
                null
            }
            else -> {
                onGetEnvelopeFailed(response.errorBody()?.string(), isRetrieve)
                null
            }
        }
    }

    /**
     * Called by [getEnvelope] or [refreshEnvelope] when the request
     * failed. Will log the appropriate error to the console via [logW].
     *
     * @param errorBody [String] containing the error message
     */
    fun onGetEnvelopeFailed(errorBody: String?, isRetrieve: Boolean) {
        logW("Failed to ${if (isRetrieve) "retrieve" else "refresh"} envelope: $errorBody")
    }

    /**
     * Refresh a pre-existing envelope, requested via [RetrofitClient]
     *
     * @param envelope Envelope previously generated
     * @param legalRule User's legal rule
     * @param geolocation User's geolocation
     * @param requestType Integer representing the type of request;
     * I.e. envelope retrieval, removal, etc.
     * @return Refreshed [Envelope]
     */
    open suspend fun refreshEnvelope(
        envelope: Envelope,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        requestType: Int,
        requestId: String?
    ): Envelope? {
        consentTypeProvider?.checkConsentString(legalRule)
        consentTypeProvider?.checkConsentType(legalRule, geolocation)

        try {
            // Only the SelmeMex and Facebook values are sent, each with its type code only when
            // the value is non-null. The fields envelope25 to envelope27 keep their current values
            // unless the response carries their types.
            val response = retrofitClient.envelopeService.refreshEnvelope(
                pId = configurationProvider?.configuration?.pId,
                // SelmeMex envelope
                envelope = envelope.envelope?.let { EnvelopeType.SELMEMEX.code },
                envelopeValue = envelope.envelope,
                // Facebook envelope
                facebookEnvelope = envelope.envelope24?.let { EnvelopeType.FACEBOOK.code },
                facebookEnvelopeValue = envelope.envelope24,
                // Legal rules
                consentType = consentTypeProvider?.consentType,
                consentString = consentTypeProvider?.consentValue,
                usStatePrivacyState = consentTypeProvider?.usStateId,
                gppString = consentTypeProvider?.gppString,
                // Additional actions
                requestType = requestType,
                requestId = requestId
            )

            return if (response.raw().isSuccessful) {
                // The caller's envelope is mutated in place, so fields of types absent from the
                // response keep their previous values.
                onGetEnvelopeSuccess(response, envelope, false)
            } else {
                onGetEnvelopeFailed(response.errorBody()?.string(), isRetrieve = false)
                null
            }
        } catch (exception: Exception) {
            // As with retrieval, any exception is logged and the caller gets null. The passed-in
            // envelope is then left unchanged, because the mapping never ran.
            logW("Failed to refresh envelope. ${exception.message}")
            return null
        }
    }
}
