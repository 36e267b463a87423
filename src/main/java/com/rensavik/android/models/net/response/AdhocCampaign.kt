/*
 * Ad-hoc campaign model read from API JSON, with snake_case keys mapped onto headings, footer,
 * button, background color and an optional postback. The id is read through an unsigned-long
 * adapter.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.analytics.being
import com.rensavik.android.utils.JsonUtils

/**
 * Model for an ad-hoc campaign received from the API
 */

data class AdhocCampaign(
        @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class)
        val id: Long,
        val analytics: HashMap<String, Any>,
        val layout: String,
        val image: CampaignImage,
        @SerializedName("heading_1") val mainHeader: CampaignHeader,
        @SerializedName("heading_2") val secondaryHeader: CampaignHeader,
        @SerializedName("heading_3") val thirdHeader: CampaignHeader,
        @SerializedName("bottom_text") val footer: CampaignHeader,
        @SerializedName("button") var button: CampaignButton,
        @SerializedName("background_color") val backgroundColor: String,
        @SerializedName("postback") val postBack: AdhocCampaignPostBack?) {

    companion object {
        enum class CampaignType {PREMIUM, AD}
    }

    /**
     * Gson reads untyped JSON numbers in a map as Double, so Double values are turned into Int
     * here: 3.0 becomes 3, and 2.7 is cut to 2. The caller's pairs follow the map's entries.
     */
    fun buildAnalytics(vararg args: Pair<String, Any?>): Array<Pair<String, Any?>> =
            (analytics.map {
                (it.key being (if (it.value is Double) (it.value as Double).toInt() else it.value))
            } + args).toTypedArray()
}
