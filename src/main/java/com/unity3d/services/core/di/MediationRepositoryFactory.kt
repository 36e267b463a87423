/*
 * Creates the mediation repository as an AndroidMediationRepository over the MediationDataSource
 * resolved from the shared registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository

internal class MediationRepositoryFactory(private val registry: ServicesRegistry) : () -> MediationRepository {

  override fun invoke(): MediationRepository {
    // Nothing here caches the result, so every call returns a new repository.
    return AndroidMediationRepository(
      dataSource = registry.resolveService(ServiceKey("", MediationDataSource::class)) as MediationDataSource
    )
  }
}
