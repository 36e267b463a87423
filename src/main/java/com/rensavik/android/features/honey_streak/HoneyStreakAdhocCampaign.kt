/*
 * Gson model of one ad hoc campaign; every field is nullable. The keys heading_1 to heading_3,
 * body_header, body and button map to differently named fields, and the rest match by name.
 * HoneyStreakActivity renders the headers, body and button.
 */
package com.rensavik.android.features.honey_streak

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.response.CampaignButton
import com.rensavik.android.models.net.response.CampaignHeader
import com.rensavik.android.models.net.response.CampaignImage

data class HoneyStreakAdhocCampaign(
    val id: String?,
    val uuid: String?,
    val analytics: HashMap<String, Any>?,
    val layout: String?,
    @SerializedName("heading_1")
    val firstHeader: CampaignHeader?,
    @SerializedName("heading_2")
    val secondHeader: CampaignHeader?,
    @SerializedName("heading_3")
    val thirdHeader: CampaignHeader?,
    @SerializedName("body_header")
    val bodyHeader: CampaignHeader?,
    @SerializedName("body")
    val body: CampaignHeader?,
    @SerializedName("button")
    var button: CampaignButton?,
    val image: CampaignImage?
) {
    override fun toString(): String {
        // The summary covers only the headers, body and button with its action. It leaves out id,
        // uuid, analytics, layout and image.
        return "1st=${firstHeader}, 2nd=${secondHeader}, 3rd=${thirdHeader} : bh=${bodyHeader}, b = ${body}, " +
            " button=[ text=${button} action=${button?.action} ]"
    }
}
