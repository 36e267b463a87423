/*
 * Gson maps the JSON key award_types onto awardsTypes, which may be null.
 */
package com.rensavik.android.features.awards.get_awards

import com.google.gson.annotations.SerializedName

class GetAwardsTypesResponse(
        @JvmField
        @SerializedName("award_types")
        var awardsTypes:MutableList<AwardTypeWrapper>?
)
