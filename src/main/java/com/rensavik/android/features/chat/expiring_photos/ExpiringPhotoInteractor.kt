/*
 * Fetches one expiring photo by id through the API client's service, passing the request and both
 * callbacks to the base class's handleRequest. When the client or its service is null, the request
 * lambda returns null instead of a call.
 */
package com.rensavik.android.features.chat.expiring_photos

import com.rensavik.android.commons.base.BaseInteractor
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClient

class ExpiringPhotoInteractor(client: HornetApiClient? = SimpleDi.client()) : BaseInteractor(client) {
    fun getPhoto(
        id: Long,
        onSuccess: (response: ExpiringPhotoResponse) -> Unit,
        onFailure: (error: Throwable) -> Unit
    ) {
        handleRequest(
            request = {
                client?.service?.getExpiringPhoto(id)
            },
            onSuccess = onSuccess,
            onError = onFailure,
        )
    }
}
