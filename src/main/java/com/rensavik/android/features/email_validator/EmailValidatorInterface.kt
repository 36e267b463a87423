/*
 * Abstracts email checking so the presenter can take any validator implementation.
 */
package com.rensavik.android.features.email_validator

interface EmailValidatorInterface {
    fun isValid(email: String): Boolean
}
