/*
 * Gson wrapper for JSON that nests an award type under "award_type".
 */
package com.rensavik.android.features.awards.get_awards

import com.google.gson.annotations.SerializedName

class AwardTypeWrapper(@SerializedName("award_type") @JvmField var awardType: AwardType)
