/*
 * Declares a Retrofit suspend call that fetches one banner campaign, with the id substituted into
 * the request path.
 */
package com.rensavik.commons.feature.banners.data

import com.rensavik.commons.net.ApiService
import retrofit2.http.GET
import retrofit2.http.Path

interface BannerApiService : ApiService {
    @GET("adhoc_banner_campaigns/{id}")
    suspend fun getCampaignBanner(
        @Path("id") id: String,
    ): CampaignBannerWrapper
}
