/*
 * Builds the legacy user-consent repository around a LegacyUserConsentDataSource taken from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository

internal class LegacyUserConsentRepositoryFactory(private val registry: ServicesRegistry) : () -> LegacyUserConsentRepository {

  override fun invoke(): LegacyUserConsentRepository {
    // This is wired the same way as DeveloperConsentRepositoryFactory, but the two repositories
    // take different data source classes, so their keys cannot be swapped.
    return AndroidLegacyUserConsentRepository(
      dataSource = registry.resolveService(ServiceKey("", LegacyUserConsentDataSource::class)) as LegacyUserConsentDataSource
    )
  }
}
