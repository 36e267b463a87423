/*
 * Callback-based contract for fetching Hornet points, where the error callback is optional.
 */
package com.rensavik.android.product.honey.purchase

import com.rensavik.android.models.net.response.HornetPointsResponse

interface HornetPointsInteractorInterface {
    fun getHornetPoints(
        onSuccess: (HornetPointsResponse) -> Unit,
        onError: ((Throwable?) -> Unit)?
    )
}
