/*
 * Gson response body whose adhoc_campaign key maps to a HoneyStreakAdhocCampaign, left null when
 * the key is absent.
 */
package com.rensavik.android.features.honey_streak

import com.google.gson.annotations.SerializedName

data class GetHoneyStreakResponse(
    @SerializedName("adhoc_campaign")
    var campaign: HoneyStreakAdhocCampaign?
)
