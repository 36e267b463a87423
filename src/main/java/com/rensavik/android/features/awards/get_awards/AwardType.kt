/*
 * Gson model of one award type: its name, position, honey price, point value, active flag, media
 * router and retina and noretina image URLs, each mapped from a snake_case JSON key.
 */
package com.rensavik.android.features.awards.get_awards

import com.google.gson.annotations.SerializedName

class AwardType(
    @SerializedName("id") @JvmField var id: Int?,
    @SerializedName("position") @JvmField var position: Int?,
    @SerializedName("name") @JvmField var name: String?,
    @SerializedName("honey_price") @JvmField var honeyPrice: Double,
    @SerializedName("point_value") @JvmField var pointValue: Double,
    @SerializedName("active") @JvmField var isActive: Boolean,
    @SerializedName("media_router") @JvmField var mediaRouter: String?,
    @SerializedName("retina_url") @JvmField var retinaUrl: String?,
    @SerializedName("noretina_url") @JvmField var noretinaUrl: String?
)
