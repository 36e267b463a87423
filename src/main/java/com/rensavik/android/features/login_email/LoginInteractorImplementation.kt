/*
 * Builds a login request from the caller's credentials plus a device signature, and returns the
 * client's login Single for the caller to subscribe to.
 */
package com.rensavik.android.features.login_email

import android.content.Context
import com.rensavik.android.models.net.request.SessionRequest
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.KeyUtil
import io.reactivex.Single

class LoginInteractorImplementation(val context: Context, val client: HornetApiClient) : LoginInteractorInterface {

    override fun performLogin(id: String,
                              secret: String,
                              token: String,
                              provider: String): Single<SessionData> {

        // The cast throws ClassCastException if the signature is not a KeyUtil.Special; its s, n
        // and t fields fill the matching request fields.
        val special = client.createDeviceSignature("e") as KeyUtil.Special
        // The id and the secret are sent as the session's id and secret.
        return client
                .login(SessionRequest(
                        id = id,
                        secret = secret,
                        provider = provider,
                        token = token,
                        s = special.s,
                        n = special.n,
                        t = special.t), context)

    }
}
