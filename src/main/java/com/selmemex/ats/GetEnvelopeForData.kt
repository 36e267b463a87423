/*
 * Resolves an envelope for one identifier on the IO dispatcher. It first requires the device
 * country to be enabled, stores the legal rule that applies in LRAtsManagerHelper.legalRule, and
 * checks consent against that rule. Either failure is thrown as IllegalArgumentException so that
 * the shared catch turns it into an error result. With consent, hash or custom identifiers go into
 * a name-to-value map for getEnvelopeForIdentifier, while an existing envelope is passed to
 * envelopeProvider to be refreshed. Cancellation is only logged, and no result is dispatched for
 * it.
 */
package com.selmemex.ats

import com.selmemex.ats.model.LRCustomIdentifier
import com.selmemex.ats.model.LREmailIdentifier
import com.selmemex.ats.model.LREnvelopeIdentifier
import com.selmemex.ats.model.LRHashedEmailIdentifier
import com.selmemex.ats.model.LRIdentifierData
import com.selmemex.ats.model.LRPhoneIdentifier
import com.selmemex.ats.model.Envelope
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logE
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The function returns nothing, so callers learn the outcome only through dispatched results,
 * which carry data unchanged so they can be matched to the request.
 */
internal suspend fun getEnvelopeForData(data: LRIdentifierData) {
    withContext(Dispatchers.IO) {
        try {
            // check if country is enabled to call ATS functionality
            if (!LRAtsManagerHelper.checkIfCountryIsAtsEnabled()) {
                // Thrown here rather than dispatched so that the catch below builds the error
                // result in one place; for a disabled country, no legal rule or consent check
                // runs.
                throw IllegalArgumentException(
                    "Device country is not enabled in ATS placement."
                )
            }
            // Stored on the shared helper before the consent check, so the consent check and the
            // envelope refresh below read the same rule.
            LRAtsManagerHelper.legalRule = LRAtsManagerHelper.checkWhichLegalRulesApply()

            // check if consent is present
            val consent = LRAtsManagerHelper.hasConsent(LRAtsManagerHelper.legalRule)
            logD(this, "Consent present: $consent")

            if (consent) {
                when (data) {
                    is LREmailIdentifier -> {

                        // empty hashes are sent as missing values
                        val sha1 = data.sha1?.ifEmpty { null }
                        val sha256 = data.sha256?.ifEmpty { null }
                        val md5 = data.md5?.ifEmpty { null }

                        // Keys name the hash algorithm. For example, an email with an empty sha1
                        // and a set md5 yields SHA-1 mapped to null, SHA-256 as given, and MD5
                        // mapped to its value.
                        val identifiers = hashMapOf(
                            "SHA-1" to sha1, "SHA-256" to sha256, "MD5" to md5
                        )
                        LRAtsManagerHelper.getEnvelopeForIdentifier(
                            identifiers = identifiers,
                            identifierLevel = 4,
                            data = data
                        )
                    }
                    is LRHashedEmailIdentifier -> {
                        // Same normalisation, keys and level as the plain email branch, so both
                        // email kinds reach getEnvelopeForIdentifier in the same shape.
                        val sha1 = data.sha1?.ifEmpty { null }
                        val sha256 = data.sha256?.ifEmpty { null }
                        val md5 = data.md5?.ifEmpty { null }
                        val identifiers = hashMapOf(
                            "SHA-1" to sha1, "SHA-256" to sha256, "MD5" to md5
                        )
                        LRAtsManagerHelper.getEnvelopeForIdentifier(
                            identifiers = identifiers,
                            identifierLevel = 4,
                            data = data
                        )
                    }
                    is LRPhoneIdentifier -> {

                        // Only the SHA-1 hash is sent, and it is passed without the empty-to-null
                        // conversion used in the email branches.
                        val identifiers = hashMapOf("SHA-1" to data.sha1)

                        LRAtsManagerHelper.getEnvelopeForIdentifier(
                            identifiers = identifiers,
                            identifierLevel = 11,
                            data = data
                        )
                    }
                    is LRCustomIdentifier -> {
                        val customId = data.customId
                        // The custom value goes under the single key CustomId rather than under a
                        // hash key.
                        val identifiers = hashMapOf("CustomId" to customId)
                        LRAtsManagerHelper.getEnvelopeForIdentifier(
                            identifiers = identifiers,
                            identifierLevel = 15,
                            data = data
                        )
                    }
                    is LREnvelopeIdentifier -> {

                        // A given envelope is refreshed directly instead of through
                        // getEnvelopeForIdentifier. If envelopeProvider is null, the safe call
                        // yields null and the failure branch below reports it.
                        val newEnvelope =
                            LRAtsManagerHelper.envelopeProvider?.refreshEnvelope(
                                Envelope(data.envelope),
                                LRAtsManagerHelper.legalRule,
                                LRAtsManagerHelper.geolocationProvider?.lastKnownGeoLocation,
                                4,
                                "//" + (LRAtsManagerHelper.context?.packageName ?: "")
                            )

                        if (newEnvelope != null) {
                            LRAtsManagerHelper.dispatchGetEnvelopeResult(newEnvelope, null, data)
                        } else {
                            LRAtsManagerHelper.dispatchGetEnvelopeResult(
                                null,
                                LRError("Unable to get the envelope for identifier."),
                                data
                            )
                        }
                    }
                }
            } else {
                // Missing consent reaches the same IllegalArgumentException handler as a disabled
                // country.
                throw IllegalArgumentException("No consent provided by user!")
            }
        } catch (cancelled: CancellationException) {
            // coroutine was cancelled, no need to react
            logD(this, "Consent check has been canceled.")
        } catch (illegalArgumentException: java.lang.IllegalArgumentException) {
            // localizedMessage may be null, so the dispatched error falls back to a fixed text.
            logE(this, illegalArgumentException.localizedMessage)
            LRAtsManagerHelper.dispatchGetEnvelopeResult(
                null,
                LRError(illegalArgumentException.localizedMessage ?: "Unknown error occurred!"),
                data
            )
        } catch (e: Exception) {
            // Any other exception raised in a branch is reported the same way, so the request
            // still gets a failure result.
            logE(this, e.localizedMessage)
            // can not recover, call callback with a failure
            LRAtsManagerHelper.dispatchGetEnvelopeResult(
                null,
                LRError(e.localizedMessage ?: "Unknown error occurred!"),
                data
            )
        }
    }
}
