package com.selmemex.ats.testmode

import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.envelopes.EnvelopeNetworkProvider
import com.selmemex.ats.model.Envelope
import com.selmemex.ats.model.Geolocation
import com.selmemex.ats.model.LegalRule
import com.selmemex.ats.util.ConsentTypeProvider
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.segmentsToBase64
import com.selmemex.ats.util.StringGenerator

/**
 * The TestModeEnvelopeNetworkProvider is an implementation of
 * the abstract [EnvelopeNetworkProvider] that is used to assist us
 * to test the SDK in isolated scenarios.
 *
 * [getEnvelope] and [refreshEnvelope] in test mode return
 * randomly generated values for their returned [Envelope]s.
 *
 * @param retrofitClient [RetrofitClient] is passed to [EnvelopeNetworkProvider]
 * @param configurationProvider [ConfigurationProvider] is passed to [EnvelopeNetworkProvider]
 * @param stringGenerator StringGenerator is used in test-mode to generate the envelope values
 */
internal class TestModeEnvelopeNetworkProvider(
    retrofitClient: RetrofitClient,
    configurationProvider: ConfigurationProvider?,
    consentTypeProvider: ConsentTypeProvider?,
    val stringGenerator: StringGenerator = StringGenerator()
) : EnvelopeNetworkProvider(retrofitClient, configurationProvider, consentTypeProvider) {

    override suspend fun refreshEnvelope(
        envelope: Envelope,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        baseUrl: Int,
        bapi: String?,
    ): Envelope {
        // The passed envelope, legal rule, geolocation and baseUrl do not affect the result. Every
        // call builds a new random envelope with fixed field lengths.
        val htid = stringGenerator.getRandomString(258)
        // This local shadows the bapi parameter, so the caller's value never reaches the result.
        val bapi = stringGenerator.getRandomString(119)
        // Segments are random on each call and are base64-encoded before going into the envelope.
        val pair = segmentsToBase64(stringGenerator.getRandomPairSegments())
        val atsDirect = segmentsToBase64(stringGenerator.getRandomAtsDirectSegments())
        val custom = stringGenerator.getRandomString(400)
        return Envelope(htid, bapi, pair, atsDirect, custom).also {
            logD(this, "Envelope refreshed: $it")
        }
    }

    override suspend fun getEnvelope(
        email: String?,
        phone: String?,
        sha2: String?,
        sha1: String?,
        baseUrl: Int,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        response: Int,
        mAddress: String?,
        additionalHeaders: Map<String, Any>?
    ): Envelope {
        // None of the identifiers or headers are used. Two calls with the same email give
        // different envelopes.
        val htid = stringGenerator.getRandomString(258)
        val bapi = stringGenerator.getRandomString(119)
        val pair = segmentsToBase64(stringGenerator.getRandomPairSegments())
        val atsDirect = segmentsToBase64(stringGenerator.getRandomAtsDirectSegments())
        val custom = stringGenerator.getRandomString(400)
        return Envelope(htid, bapi, pair, atsDirect, custom).also {
            // Logs the full envelope contents at debug level.
            logD(this, "Envelope generated: $it")
        }
    }
}
