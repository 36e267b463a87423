/*
 * Request body that sends an arbitrary key-value map under the JSON key params.
 */
package com.rensavik.android.models.net.request

import com.google.gson.annotations.SerializedName

data class AdhocCampaignPostBackRequest(

    @SerializedName("params")
    val params: Map<String, Any>

)
