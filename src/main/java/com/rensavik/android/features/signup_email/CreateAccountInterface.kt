/*
 * Declares account creation as a Completable that finishes when the request completes.
 */
package com.rensavik.android.features.signup_email

import io.reactivex.Completable

interface CreateAccountInterface {

    fun createAccount(email: String, password: String, token: String): Completable

}
