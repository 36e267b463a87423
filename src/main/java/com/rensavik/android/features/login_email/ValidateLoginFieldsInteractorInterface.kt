/*
 * Contract for checking a login's email and password, either as a Completable or a plain Boolean.
 */
package com.rensavik.android.features.login_email

import io.reactivex.Completable

interface ValidateLoginFieldsInteractorInterface {
    fun validateLoginFields(email: String, password: String) : Completable
    fun isValid(email: String, password: String): Boolean
}
