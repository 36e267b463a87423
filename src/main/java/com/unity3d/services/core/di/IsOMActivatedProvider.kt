/*
 * Supplies IsOMActivated as a new CommonIsOMActivated on each invoke. It is built from the
 * open-measurement repository resolved through the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

internal class IsOMActivatedProvider(private val registry: ServicesRegistry): () -> IsOMActivated {
    override fun invoke(): IsOMActivated {
        return CommonIsOMActivated(
            registry.resolveService<OpenMeasurementRepository>(ServiceKey("", OpenMeasurementRepository::class))
        )
    }
}
