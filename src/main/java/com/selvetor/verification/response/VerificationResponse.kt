/*
 * Immutable holder for a verification token, scan result and ID-scan flag.
 */
package com.selvetor.verification.response

data class VerificationResponse(
    val token: String,
    val scanResult: String,
    val idScanRequired: Boolean
)
