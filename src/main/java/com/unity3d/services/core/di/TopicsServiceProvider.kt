/*
 * Supplies a TopicsService that UnityAdsModule constructs from the Context and ISDKDispatchers
 * held in the ServicesRegistry.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.domain.ISDKDispatchers

internal class TopicsServiceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> TopicsService {
    /**
     * The wiring mirrors MeasurementsServiceProvider: both keys use empty names, and the lookup
     * happens on every call.
     */
    override operator fun invoke(): TopicsService =
        module.topicsService(
            registry.resolveService<Context>(ServiceKey("", Context::class)),
            registry.resolveService<ISDKDispatchers>(ServiceKey("", ISDKDispatchers::class))
        )
}
