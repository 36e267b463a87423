/*
 * Declares account creation from an email, a password and a messaging token, returned as an RxJava
 * Completable.
 */
package com.rensavik.android.features.onboarding.signup_email.interactor

import io.reactivex.rxjava3.core.Completable

interface CreateAccountInterface {

    fun createAccount(
        email: String,
        password: String,
        fcmToken: String
    ): Completable
}
