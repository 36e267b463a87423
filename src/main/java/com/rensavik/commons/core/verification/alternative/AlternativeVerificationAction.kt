/*
 * Closed set of alternative verification actions: switch between two named methods, or verify
 * through a named paywall.
 */
package com.rensavik.commons.core.verification.alternative

sealed interface AlternativeVerificationAction {
    data class SwitchVerification(val from: String, val to: String) : AlternativeVerificationAction
    data class VerifyByPurchase(val paywall: String) : AlternativeVerificationAction
}
