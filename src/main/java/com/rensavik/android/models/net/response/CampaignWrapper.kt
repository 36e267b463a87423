/*
 * Reads the campaign object found under the JSON key adhoc_campaign.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

data class CampaignWrapper(
    @SerializedName("adhoc_campaign")
    val campaign: AdhocCampaign,
	)
