/*
 * Gson-mapped shared chat message; body stays a raw JsonElement so it can be interpreted later
 * according to its type.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class TmgSharedChatMessage(
    @SerializedName("id")
    val id: String,

    @SerializedName("senderId")
    val senderId: String,

    @SerializedName("timestamp")
    val timeStampInSeconds: Long,

    @SerializedName("type")
    val type: TmgSharedMessageType,

    @SerializedName("body")
    val body: JsonElement
)
