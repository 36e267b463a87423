/*
 * Builds the developer-consent repository as an AndroidDeveloperConsentRepository over a
 * DeveloperConsentDataSource looked up in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository

internal class DeveloperConsentRepositoryFactory(private val registry: ServicesRegistry) : () -> DeveloperConsentRepository {

  override fun invoke(): DeveloperConsentRepository {
    // If the registry returns something that is not a DeveloperConsentDataSource, the cast throws
    // ClassCastException here, before the repository exists.
    return AndroidDeveloperConsentRepository(
      dataSource = registry.resolveService(ServiceKey("", DeveloperConsentDataSource::class)) as DeveloperConsentDataSource
    )
  }
}
