package com.selmemex.ats.model

/**
 * An identifier of the user (email, hashed email, phone, ...) that an envelope is requested for.
 */
abstract class LRIdentifierData {

    /**
     * Checks the identifier before any request is made; an invalid one carries the error that the
     * callback receives.
     */
    internal abstract fun isValid(): IdentifierValidation
}
