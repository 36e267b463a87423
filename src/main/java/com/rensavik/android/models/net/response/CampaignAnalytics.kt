/*
 * Campaign analytics identifiers mapped from snake_case JSON keys by Gson. Every ID is a String,
 * and is_house is read as an Int rather than a Boolean.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

data class CampaignAnalytics(
        @SerializedName("unit_id") val unitId: String,
        @SerializedName("advertiser_id") val advertiserId: String,
        @SerializedName("campaign_id") val campaignId: String,
        @SerializedName("adhoc_campaign_id") val adhocCampaignId: String,
        @SerializedName("is_house") val isHouseAd: Int
)
