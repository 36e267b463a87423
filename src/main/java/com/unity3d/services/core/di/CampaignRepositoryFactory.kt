/*
 * Supplies a CampaignRepository backed by AndroidCampaignRepository, wiring in the
 * GetSharedDataTimestamps use case taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class CampaignRepositoryFactory(private val registry: ServicesRegistry) : () -> CampaignRepository {

  override fun invoke(): CampaignRepository {
    // A new repository object is constructed on every invoke call.
    return AndroidCampaignRepository(
      getSharedDataTimestamps = registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps
    )
  }
}
