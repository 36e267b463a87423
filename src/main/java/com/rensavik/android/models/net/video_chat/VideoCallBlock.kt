/*
 * Holds one block entry as Gson reads it from JSON, with optional timestamps and member.
 */
package com.rensavik.android.models.net.video_chat

import com.google.gson.annotations.SerializedName
import com.rensavik.commons.base.data.StableModel
import com.rensavik.commons.net.models.MicroMemberSearchResult
import org.threeten.bp.ZonedDateTime

data class VideoCallBlock(
    @SerializedName("created_at")
    val createdAt: ZonedDateTime?,
    @SerializedName("ended_at")
    val updatedAt: ZonedDateTime?,
    override val id: Long = 0L,
    val member: MicroMemberSearchResult?,
) : StableModel<Long> {

    /**
     * The key is the id, so an entry parsed without an id has key 0.
     */
    override val key: Long
        get() = id
}
