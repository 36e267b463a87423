/*
 * Response whose award_types JSON array becomes a nullable list of AwardTypeWrapper.
 */
package com.rensavik.android.models.net.awards

import com.google.gson.annotations.SerializedName

class GetAwardsTypesResponse(@SerializedName("award_types") @JvmField var awardsTypes: MutableList<AwardTypeWrapper>?)
