/*
 * Wraps a verification token string in its own type.
 */
package com.selvetor.verification.model

data class VerificationToken(val token: String)
