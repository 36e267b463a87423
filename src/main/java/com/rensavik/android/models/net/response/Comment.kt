/*
 * Models a deserialized comment whose like total and edited flag come from nested reactions and
 * its two timestamps, with nested pagination and wrapper types.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.entities.discover.guys.MicroMemberSearchResult
import com.rensavik.android.utils.JsonUtils
import org.threeten.bp.ZonedDateTime

data class Comment(
    @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class)
    val id: Long,
    var body: String,
    val profile: MicroMemberSearchResult,
    val account: AccountWrapper,
    @SerializedName("created_at")
    val postedOnDate: ZonedDateTime,
    @SerializedName("updated_at")
    var editedOnDate: ZonedDateTime,
    @SerializedName("owned_by_me")
    val isOwnedByMe: Boolean,
    @SerializedName(value = "reactions", alternate = ["user_video_comment_reactions"])
    val reactions: Reactions,
    ) {

	val totalLikes: Int
		get() = reactions.totalLikes

	val isLikedByMe: Boolean
		get() = reactions.isLikedByUser

	/**
	 * Declared in the body, so the data class's equals, copy and toString ignore these flags.
	 */
	var isDeleted = false
	var isDeleting = false

	/**
	 * Compares instants, not zones: created 10:00Z and updated 11:00+01:00 count as unedited.
	 */
	val isEdited: Boolean
		get() = !postedOnDate.isEqual(editedOnDate)


	data class Pagination(@JvmField var previous: String? = null, @JvmField var next: String? = null)

	/**
	 * Reads the comment from either the comment or the user_video_comment key.
	 */
	data class CommentWrapper(@SerializedName(value = "comment", alternate = ["user_video_comment"]) val comment: Comment)
}
