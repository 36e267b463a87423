/*
 * Value object pairing the current verification method name with the target one.
 */
package com.rensavik.commons.core.verification.alternative

data class SwitchVerificationMethodRequest(
    val from: String,
    val to: String
)
