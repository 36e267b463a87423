/*
 * Gson model of one direct video call block, with its times, id and the blocked member.
 */
package com.rensavik.commons.feature.video_chat

import com.google.gson.annotations.SerializedName
import com.rensavik.commons.base.data.StableModel
import com.rensavik.commons.net.models.MicroMemberSearchResult
import org.threeten.bp.ZonedDateTime

/**
 * The updatedAt property is read from the JSON key ended_at.
 */
data class VideoCallBlock(
    @SerializedName("created_at")
    val createdAt: ZonedDateTime?,
    @SerializedName("ended_at")
    val updatedAt: ZonedDateTime?,
    override val id: Long = 0L,
    val member: MicroMemberSearchResult?
) : StableModel<Long>
