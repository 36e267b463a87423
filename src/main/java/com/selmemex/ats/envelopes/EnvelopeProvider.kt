/*
 * Keeps one cached envelope in the local database and decides on each request whether to return
 * it, refresh it through the network provider, or replace it with a newly fetched one. Expiry is
 * measured from the row's createdAt against a configured TTL. Refresh need is measured from
 * lastRefreshTime against a configured minimum interval. Both fall back to Constants defaults when
 * no configuration is present. Network results are written back either as a new row or as an
 * in-place update that keeps the original creation time.
 */
package com.selmemex.ats.envelopes

import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.database.DatabaseManager
import com.selmemex.ats.model.Envelope
import com.selmemex.ats.model.EnvelopeData
import com.selmemex.ats.model.Geolocation
import com.selmemex.ats.model.LegalRule
import com.selmemex.ats.util.Constants
import com.selmemex.ats.util.logD
import java.util.Calendar

/**
 * All three collaborators are nullable; a null one turns the matching database step into a no-op
 * and makes a network step yield null.
 */
internal open class EnvelopeProvider(
    private var networkProvider: EnvelopeNetworkProvider?,
    private val databaseManager: DatabaseManager?,
    private val configurationProvider: ConfigurationProvider?,
) {

    /**
     * Identifier type codes whose day-old envelopes are fetched anew with the src marker instead
     * of refreshed; they are checked only once doesEnvelopeNeedRefresh is true.
     */
    private val validForceRefreshIdentifiers = setOf(4, 11, 15)

    open suspend fun getEnvelope(
        userIdOrEmail: String?,
        userIdType: String?,
        identifier: String?,
        identifierType: String?,
        identifierTypeCode: Int,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        emailEnvelopeMode: Int,
        envelopeSalt: String?,
    ): Envelope? {
        val cachedEnvelope = getCachedEnvelope()
        if (cachedEnvelope != null) {
            // Snapshot of the cached fields, returned as the fallback when network calls yield
            // null and passed as input to a refresh.
            val currentTmpEnv = Envelope(
                cachedEnvelope.envelope19,
                cachedEnvelope.envelope24,
                cachedEnvelope.envelope25,
                cachedEnvelope.envelope26,
                cachedEnvelope.envelope27
            )

            // Handle expired envelope
            if (isEnvelopeExpired(cachedEnvelope)) {
                // The expired row is removed before the fetch, so a null result returns null and
                // leaves the cache empty.
                deleteCachedEnvelope(cachedEnvelope.id)

                val tmpEnvelope = networkProvider?.getEnvelope(
                    userIdOrEmail,
                    userIdType,
                    identifier,
                    identifierType,
                    identifierTypeCode,
                    legalRule,
                    geolocation,
                    emailEnvelopeMode,
                    envelopeSalt,
                    mapOf()
                )
                return generateNewEnvelope(tmpEnvelope)
            }

            if (doesEnvelopeNeedRefresh(cachedEnvelope)) {
                val now = Calendar.getInstance().timeInMillis
                val lastTime = cachedEnvelope.createdAt
                // A null createdAt leaves elapsed null, which skips the forced fetch and goes to
                // the normal refresh.
                val elapsed = lastTime?.let { now - it }

                // Envelopes older than a day for these identifier types are fetched anew instead of refreshed
                if (elapsed != null && elapsed > 86400000L &&
                    identifierTypeCode in validForceRefreshIdentifiers
                ) {
                    // Example: a row created 30 hours ago gives elapsed 108,000,000 ms, above
                    // 86,400,000; with code 11 this fetch runs, while with code 5 the normal
                    // refresh below runs instead. A null result returns the snapshot without
                    // touching the database.
                    val forcedEnvelope = networkProvider?.getEnvelope(
                        userIdOrEmail,
                        userIdType,
                        identifier,
                        identifierType,
                        identifierTypeCode,
                        legalRule,
                        geolocation,
                        emailEnvelopeMode,
                        envelopeSalt,
                        mapOf("src" to 9)
                    ) ?: return currentTmpEnv

                    // Delete then insert, so findEnvelope sees only the new row with fresh
                    // timestamps.
                    deleteCachedEnvelope(cachedEnvelope.id)
                    saveEnvelope(forcedEnvelope)

                    return forcedEnvelope
                }

                val tmpEnvelope =
                    networkProvider?.refreshEnvelope(
                        currentTmpEnv,
                        legalRule,
                        geolocation,
                        emailEnvelopeMode,
                        envelopeSalt
                    )
                if (tmpEnvelope != null) {
                    // Updates the same row in place, so its refresh time moves to now while
                    // createdAt stays and expiry is not postponed.
                    updateEnvelope(cachedEnvelope, tmpEnvelope)
                    return tmpEnvelope
                }

                // The refresh failed, so a full fetch is tried; the old row is deleted only after
                // it succeeds, otherwise the stale snapshot is returned.
                val newEnvelope = networkProvider?.getEnvelope(
                    userIdOrEmail,
                    userIdType,
                    identifier,
                    identifierType,
                    identifierTypeCode,
                    legalRule,
                    geolocation,
                    emailEnvelopeMode,
                    envelopeSalt,
                    emptyMap()
                )
                return if (newEnvelope != null) {
                    deleteCachedEnvelope(cachedEnvelope.id)
                    saveEnvelope(newEnvelope)
                    newEnvelope
                } else {
                    currentTmpEnv
                }
            } else {
                logD("Envelope is up to date: $cachedEnvelope")
                return currentTmpEnv
            }
        } else {
            // Envelope not found in cache
            // Get a new envelope
            val tmpEnvelope = networkProvider?.getEnvelope(
                userIdOrEmail,
                userIdType,
                identifier,
                identifierType,
                identifierTypeCode,
                legalRule,
                geolocation,
                emailEnvelopeMode,
                envelopeSalt,
                emptyMap()
            )
            return generateNewEnvelope(tmpEnvelope)
        }
    }

    /**
     * A null createdAt never counts as expired. Example: createdAt 1,000, now 5,000 and TTL 3,000
     * give 4,000 > 3,000, so the row is expired; an age exactly equal to the TTL is not.
     */
    private fun isEnvelopeExpired(envelope: EnvelopeData): Boolean {
        val ttl = configurationProvider?.configuration?.envelope?.expirationTime
            ?: Constants.ENVELOPE_DEFAULT_TTL

        val now = Calendar.getInstance().timeInMillis
        val time = envelope.createdAt
        return time?.let { now - it > ttl } ?: false
    }

    /**
     * A row with no lastRefreshTime never needs a refresh; the comparison is strict, as in the
     * expiry test.
     */
    private fun doesEnvelopeNeedRefresh(envelope: EnvelopeData): Boolean {
        val now = Calendar.getInstance().timeInMillis
        val refreshTime = envelope.lastRefreshTime ?: return false
        val refreshInterval = now - refreshTime
        val minimumRefreshInterval = configurationProvider?.configuration?.envelope?.minimumRefreshTime
            ?: Constants.ENVELOPE_DEFAULT_REFRESH_INTERVAL
        return refreshInterval > minimumRefreshInterval
    }

    /**
     * Stores only non-null results, so a failed fetch leaves the cache unchanged and returns null.
     */
    private suspend fun generateNewEnvelope(tmpEnvelope: Envelope?): Envelope? {
        return if (tmpEnvelope != null) {
            saveEnvelope(tmpEnvelope)
            tmpEnvelope
        } else {
            null
        }
    }

    suspend fun getCachedEnvelope(): EnvelopeData? =
        databaseManager?.lrAtsManagerDatabase?.envelopeDao()?.findEnvelope()

    private suspend fun deleteCachedEnvelope(id: Long) {
        databaseManager?.lrAtsManagerDatabase?.envelopeDao()?.deleteEnvelopeForId(id)
    }

    /**
     * The id is left null and both time slots get the same now, so a new row starts its TTL and
     * its refresh interval together.
     */
    private suspend fun saveEnvelope(envelope: Envelope) {
        val now = Calendar.getInstance().timeInMillis
        databaseManager?.let { manager ->
            val envelopeData = EnvelopeData(
                null,
                envelope.envelope,
                envelope.envelope24,
                envelope.envelope25,
                envelope.envelope26,
                envelope.envelope27,
                now,
                now
            )
            manager.lrAtsManagerDatabase?.envelopeDao()?.insert(envelopeData)
        }
    }

    private suspend fun updateEnvelope(
        envelopeData: EnvelopeData,
        newEnvelope: Envelope
    ) {
        val now = Calendar.getInstance().timeInMillis

        val tmpEnvelopeData = EnvelopeData(
            envelopeData.userId,
            newEnvelope.envelope,
            newEnvelope.envelope24,
            newEnvelope.envelope25,
            newEnvelope.envelope26,
            newEnvelope.envelope27,
            now,
            envelopeData.createdAt
        )
        // The id is set after construction so the DAO update targets the existing row; userId is
        // carried over from the old row.
        tmpEnvelopeData.id = envelopeData.id
        databaseManager?.lrAtsManagerDatabase?.envelopeDao()?.update(tmpEnvelopeData)

    }

    /**
     * For a caller-supplied envelope: with no cache, it is refreshed and stored; if it matches the
     * cached value, the cache's status decides; otherwise the network refresh goes first and the
     * cached row is the fallback.
     */
    suspend fun refreshEnvelope(
        envelope: Envelope,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        mode: Int,
        salt: String?
    ): Envelope? {
        val envelopeData = getCachedEnvelope()
        if (envelopeData == null) {
            val newEnvelope =
                networkProvider?.refreshEnvelope(envelope, legalRule, geolocation, mode, salt)
            if (newEnvelope != null) {
                saveEnvelope(newEnvelope)
                return newEnvelope
            }
            return null
        }

        // A matching value means the caller already holds the cached envelope, so a fresh row can
        // be returned without a network call.
        if (envelope.envelope == envelopeData.envelope19) {
            return updateEnvelopeBasedOnStatus(envelopeData, legalRule, geolocation, mode, salt)
        }
        val newEnvelope =
            networkProvider?.refreshEnvelope(envelope, legalRule, geolocation, mode, salt)
        if (newEnvelope != null) {
            deleteCachedEnvelope(envelopeData.id)
            saveEnvelope(newEnvelope)
            return newEnvelope
        }
        // This can still return null when the cached row is expired or its own refresh fails.
        return updateEnvelopeBasedOnStatus(envelopeData, legalRule, geolocation, mode, salt)
    }

    /**
     * Works only from the cache: returns null when there is no row or when envelope19 is null or
     * empty.
     */
    suspend fun refreshEnvelopeForECST(
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        mode: Int,
        salt: String?
    ): Envelope? {
        val cachedEnvelope = getCachedEnvelope() ?: return null

        cachedEnvelope.envelope19?.let { env19 ->
            if (env19.isEmpty()) {
                return null
            }
            // The returns inside these lambdas leave the whole function.
            updateEnvelopeBasedOnStatus(cachedEnvelope, legalRule, geolocation, mode, salt)?.let { env ->
                return env
            }
            // A null status result means either expiry deletion or a failed refresh; re-reading
            // the cache still returns a surviving row after a failed refresh.
            val newCachedEnvelopeAfterUpdate = getCachedEnvelope()
            return newCachedEnvelopeAfterUpdate?.let { freshEntity ->
                Envelope(freshEntity.envelope19,
                    freshEntity.envelope24,
                    freshEntity.envelope25,
                    freshEntity.envelope26,
                    freshEntity.envelope27)
            }
        }

        return null
    }

    private suspend fun updateEnvelopeBasedOnStatus(
        cachedEnvelope: EnvelopeData,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        mode: Int,
        salt: String?
    ): Envelope? {
        // Expired rows are deleted and null is returned without trying the network.
        if (isEnvelopeExpired(cachedEnvelope)) {
            deleteCachedEnvelope(cachedEnvelope.id)
            return null
        } else if (doesEnvelopeNeedRefresh(cachedEnvelope)) {
            // A null refresh result returns null and leaves the row untouched, so its refresh time
            // stays old and the next call tries again.
            return networkProvider?.refreshEnvelope(
                Envelope(
                    cachedEnvelope.envelope19,
                    cachedEnvelope.envelope24,
                    cachedEnvelope.envelope25,
                    cachedEnvelope.envelope26,
                    cachedEnvelope.envelope27
                ), legalRule, geolocation, mode, salt
            )?.also { updatedEnvelope ->
                    updateEnvelope(cachedEnvelope, updatedEnvelope)
                }
        } else {
            logD("Envelope is up to date: $cachedEnvelope")
            return Envelope(
                cachedEnvelope.envelope19,
                cachedEnvelope.envelope24,
                cachedEnvelope.envelope25,
                cachedEnvelope.envelope26,
                cachedEnvelope.envelope27
            )
        }
    }
}
