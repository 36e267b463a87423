/*
 * Fetches a campaign banner by id through BannerApiService, unwrapping the banner from the
 * returned wrapper.
 */
package com.rensavik.commons.feature.banners.data

import com.rensavik.commons.base.data.RemoteDataSource

class RemoteBannerDataSource(override val apiService: BannerApiService) : RemoteDataSource(apiService) {

  suspend fun getBanner(campaignId: String): CampaignBanner = apiService.getCampaignBanner(campaignId).banner
}
