/*
 * Creates GetOperativeEventApi from an OperativeEventRepository and a GetOperativeEventRequest,
 * both looked up in the registry by class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventApiProvider(private val registry: ServicesRegistry) : Function0<GetOperativeEventApi> {
    /**
     * The GetOperativeEventRequest passed in is the registry's entry for that class;
     * GetOperativeEventRequestProvider builds that type from four further services.
     */
    override fun invoke(): GetOperativeEventApi = GetOperativeEventApi(
        registry.resolveService(
            ServiceKey("", OperativeEventRepository::class)
        ) as OperativeEventRepository,
        registry.resolveService(
            ServiceKey("", GetOperativeEventRequest::class)
        ) as GetOperativeEventRequest
    )
}
