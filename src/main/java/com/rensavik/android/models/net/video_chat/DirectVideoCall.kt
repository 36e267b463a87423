/*
 * Holds one direct video call between a sender and a recipient, read from JSON fields and
 * parcelable so it can pass between Android components. Its helpers order the two members relative
 * to the caller's own id and report whether the call's state still counts as live.
 */
package com.rensavik.android.models.net.video_chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.rensavik.commons.net.models.MicroMemberSearchResult
import kotlinx.parcelize.Parcelize
import org.threeten.bp.ZonedDateTime

@Parcelize
data class DirectVideoCall(
    @SerializedName("created_at")
    val createdAt: ZonedDateTime?,
    @SerializedName("ended_at")
    val endedAt: ZonedDateTime?,
    val id: Long = 0,
    @SerializedName("live_kit_server")
    val server: LiveKitServer,
    val recipient: MicroMemberSearchResult?,
    val sender: MicroMemberSearchResult?,
    @SerializedName("recipient_id")
    val recipientId: Long? = recipient?.id,
    @SerializedName("sender_id")
    val senderId: Long? = sender?.id,
    @SerializedName("started_at")
    val startedAt: ZonedDateTime?,
    val state: VideoCallState,
    val token: String? = "",
    @SerializedName("updated_at")
    val updatedAt: ZonedDateTime?
) : Parcelable {
    /**
     * The list puts the sender first only when the sender's id equals ownId; otherwise the
     * recipient leads, even when the sender is null. For example, ownId 7 with sender id 3 gives
     * [recipient, sender].
     */
    fun getMembersInOrder(ownId: Long): List<MicroMemberSearchResult?> {
        return if (this.sender?.id == ownId) listOf(
            this.sender,
            this.recipient
        ) else listOf(
            this.recipient,
            this.sender
        )
    }

    /**
     * Always takes the second of the two ordered entries, which may be null.
     */
    fun getOtherGuy(ownId: Long): MicroMemberSearchResult? {
        return this.getMembersInOrder(ownId)[1]
    }

    /**
     * Only the PENDING and ACCEPTED states count.
     */
    fun isActive(): Boolean {
        return this.state == VideoCallState.PENDING || this.state == VideoCallState.ACCEPTED
    }
}
