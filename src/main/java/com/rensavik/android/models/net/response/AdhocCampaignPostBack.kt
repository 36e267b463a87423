package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

/**
 * Postback url and parameters.
 */
data class AdhocCampaignPostBack(@SerializedName("url") val url: String?,
                                 @SerializedName("params") val params: Map<String, Any>?)
