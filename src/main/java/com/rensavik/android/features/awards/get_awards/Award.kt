package com.rensavik.android.features.awards.get_awards

import com.google.gson.annotations.SerializedName

/**
 * model class for user awards
 */
class Award(
    @SerializedName("award_type_id") @JvmField var typeId: Int?,
    @SerializedName("count") @JvmField var count: Int? = 0        //count can be zero(0)
)
