/*
 * Fetches the user's Hornet points through the API client and hands the response to the success
 * callback on the Android main thread; a failure goes to the optional error callback and is
 * dropped when that callback is null.
 */
package com.rensavik.android.product.honey.purchase

import com.rensavik.android.models.net.response.HornetPointsResponse
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers

class HornetPointsInteractor(val client: HornetApiClient) :
    HornetPointsInteractorInterface {

    override fun getHornetPoints(
        onSuccess: (HornetPointsResponse) -> Unit,
        onError: ((Throwable?) -> Unit)?
    ) {
        client.getHornetPoints()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e -> onError?.invoke(e) },
                onSuccess = { response -> onSuccess(response) }
            )
    }
}
