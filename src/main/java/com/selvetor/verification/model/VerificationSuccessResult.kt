/*
 * Parcelable success variant of VerificationResult; expiresAt stays null unless it is given.
 */
package com.selvetor.verification.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class VerificationSuccessResult(
    val expiresAt: Long? = null
): VerificationResult() {
}
