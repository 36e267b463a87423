/*
 * Creates an account on the server by sending the credentials and token together with a device
 * signature built by the API client, and returns the client's Completable unchanged.
 */
package com.rensavik.android.features.signup_email

import com.rensavik.android.models.net.request.CreateAccountRequest
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.KeyUtil

import io.reactivex.Completable

class CreateAccountInteractor(val client: HornetApiClient) : CreateAccountInterface {

    override fun createAccount(email: String, password: String, token: String): Completable {
        val deviceSignature = client.createDeviceSignature("e") as KeyUtil.Special
        return client.createAccount(CreateAccountRequest(email, password, deviceSignature.s, deviceSignature.n,
                deviceSignature.t, token))
    }
}
