/*
 * Answers GetOmData requests with a new CommonGetOmData on each invoke. Its only input is the
 * open-measurement repository resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

internal class GetOmDataProvider(private val registry: ServicesRegistry): () -> GetOmData {
    override fun invoke(): GetOmData {
        return CommonGetOmData(
            registry.resolveService<OpenMeasurementRepository>(ServiceKey("", OpenMeasurementRepository::class))
        )
    }
}
