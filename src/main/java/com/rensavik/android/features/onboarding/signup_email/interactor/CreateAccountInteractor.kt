/*
 * Creates an account through HornetApiClient and returns its Completable; the request carries the
 * email, password, token and a device signature.
 */
package com.rensavik.android.features.onboarding.signup_email.interactor

import com.rensavik.android.models.net.request.CreateAccountRequest
import com.rensavik.android.net.HornetApiClient

import io.reactivex.rxjava3.core.Completable

class CreateAccountInteractor(private val client: HornetApiClient): CreateAccountInterface {

    override fun createAccount(
        email: String,
        password: String,
        token: String
    ): Completable {
        // A new signature is made on every call, and its s, n and t fields go into the request.
        val signature = client.createDeviceSignature("e")
        return client.createAccount(
            CreateAccountRequest(
                email,
                password,
                signature.s,
                signature.n,
                signature.t,
                token,
                true
            )
        )
    }
}
