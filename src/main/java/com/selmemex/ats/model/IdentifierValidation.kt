/*
 * Carries the outcome of an identifier check: a validity flag and an optional LRError.
 */
package com.selmemex.ats.model

import com.selmemex.ats.LRError

internal data class IdentifierValidation(
    val isValid: Boolean,
    val error: LRError?
)
