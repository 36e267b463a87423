/*
 * Award received by a user, with most JSON keys mapped through SerializedName.
 */
package com.rensavik.android.models.net.awards

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

class UserAward(var id: Long, @SerializedName("award_type_id") @JvmField var typeId: Int,
		@SerializedName("awarder_id") @JvmField var awarderId: Long?, @SerializedName("title") @JvmField var title: String,
		@SerializedName("subtitle") @JvmField var subtitle: String,
		@SerializedName("thumbnail_url") @JvmField var thumbnailUrl: String?,
		@SerializedName("reacted_to_by_me") @JvmField var liked: Boolean,
		@SerializedName("created_at") val createdAt: ZonedDateTime? = null)
{
}
