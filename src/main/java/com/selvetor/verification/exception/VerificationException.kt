/*
 * Exception that carries a fixed failure reason and whether the caller may retry automatically.
 */
package com.selvetor.verification.exception

/**
 * The exception message is the reason's enum name, and canAutoRetry is false unless it is passed
 * in.
 */
class VerificationException(val reason: Reason, val canAutoRetry: Boolean = false) : Exception(reason.name) {
    enum class Reason {
        LIVENESS_REQUIRED,
        PUBLIC_KEY_FAILURE,
        TOKEN_DECODE_FAILURE,
        FACE_VERIFICATION_FAILURE,
        DUPLICATES_FAILURE,
        ENROLLED_MATCH_FAILURE,
        ENROLLMENT_FAILURE,
        AGE_REQUIRED,
        SDK_INITIALIZATION_FAILED,
        ID_SCAN_REVIEW_REQUIRED,
        ID_SCAN_FAILED,
        OTHER,
        FACE_SCAN_RESULT_STATUS_MISSING,
    }
}
