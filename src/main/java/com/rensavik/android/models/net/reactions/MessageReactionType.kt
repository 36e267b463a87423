/*
 * Gson model of one reaction type, with a name, ordering position, active flag, emoji, media
 * router and separate image URLs for retina and non-retina screens.
 */
package com.rensavik.android.models.net.reactions

import com.google.gson.annotations.SerializedName

data class MessageReactionType(
    val id: Long,
    val name: String,
    val position: Long,
    val active: Boolean,
    @SerializedName("media_router")
    val mediaRouter: String,
    @SerializedName("retina_url")
    val retinaURL: String,
    @SerializedName("noretina_url")
    val noretinaURL: String,
    val emoji: String
)
