/*
 * Supplies a MeasurementsService that UnityAdsModule builds from the registry's Context and
 * ISDKDispatchers.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.domain.ISDKDispatchers

internal class MeasurementsServiceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> MeasurementsService {
    /**
     * Both dependencies are resolved under empty names on each call, and the module decides how
     * the service is constructed.
     */
    override operator fun invoke(): MeasurementsService =
        module.measurementService(
            registry.resolveService<Context>(ServiceKey("", Context::class)),
            registry.resolveService<ISDKDispatchers>(ServiceKey("", ISDKDispatchers::class))
        )
}
