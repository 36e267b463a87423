/*
 * Parcelable failure variant of VerificationResult with an error code and message.
 */
package com.selvetor.verification.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class VerificationFailedResult(
    val errorCode: Int,
    val errorMessage: String
): VerificationResult() {
}
