/*
 * Wraps one AwardType under the JSON key award_type.
 */
package com.rensavik.android.models.net.awards

import com.google.gson.annotations.SerializedName

class AwardTypeWrapper(@SerializedName("award_type") @JvmField var awardType: AwardType)
