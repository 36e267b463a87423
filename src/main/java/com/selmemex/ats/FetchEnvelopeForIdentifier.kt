package com.selmemex.ats

import com.selmemex.ats.model.Envelope

/**
 * Fetches an envelope for the provided hashed identifiers and identifier type.
 * Returns null when no envelope provider is available.
 * @param identifier Mapping of hashing algorithm and hashed identifier (Eg. "SHA-1 : 2qg3359889a723j2b06h7fek3124136d45v4a39e")
 * @param identifierType Type of the identifier
 */
internal suspend fun fetchEnvelopeForIdentifier(
    identifier: HashMap<String, String>,
    identifierType: Int
): Envelope? =
    LRAtsManagerHelper.envelopeProvider?.getEnvelope(
        sha1 = identifier["SHA-1"],
        sha256 = identifier["SHA-256"],
        md5 = identifier["MD5"],
        customId = identifier["CustomId"],
        identifierType = identifierType,
        legalRule = LRAtsManagerHelper.legalRule,
        geolocation = LRAtsManagerHelper.geolocationProvider?.lastKnownGeoLocation,
        provisioningVersion = 4,
        bundle = "//${LRAtsManagerHelper.context?.packageName ?: ""}"
    )
