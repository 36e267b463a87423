package com.selvetor.verification.model

import android.os.Parcelable

/**
 * Outcome of the verification flow, handed back to the caller as a result extra.
 */
sealed class VerificationResult : Parcelable
