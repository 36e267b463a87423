package com.rensavik.commons.feature.banners.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper for a response of the form
 * `{ "adhoc_banner_campaign": { ... } }`.
 */
@JsonClass(generateAdapter = true)
data class CampaignBannerWrapper(
    @Json(name = "adhoc_banner_campaign") val banner: CampaignBanner,
)
