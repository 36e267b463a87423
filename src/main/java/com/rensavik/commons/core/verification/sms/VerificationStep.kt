/*
 * Stages of SMS verification: phone entry, code entry and completion.
 */
package com.rensavik.commons.core.verification.sms

enum class VerificationStep {
    PHONE, CODE, COMPLETE
}
