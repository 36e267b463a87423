package com.selmemex.ats.model

/**
 * The envelopes returned for an identifier, one per [EnvelopeType]: [envelope] is the SelmeMex
 * (ATS) envelope, [envelope24] Facebook, [envelope25] Pair, [envelope26] ATS Direct and
 * [envelope27] Google SSP. A type the service did not return (or returned with an error) is null.
 */
data class Envelope(
    var envelope: String? = null,
    var envelope24: String? = null,
    var envelope25: String? = null,
    var envelope26: String? = null,
    var envelope27: String? = null,
)
