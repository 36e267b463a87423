/*
 * Badge progress response holding card items and a progress value.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class HornetBadgeProgressResponse {

    @SerializedName("cards")
    @JvmField
    var cards: ArrayList<HornetBadgeItem>? = null

    @SerializedName("progress")
    @JvmField
    var progress: Float ? = 0f
}
