/*
 * Gson payload of one customizable gift: sender, recipient, gift id and type, participant,
 * customization metadata and an unparsed creation time.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

/**
 * Property senderUserId maps the JSON key senderUser.
 */
data class TmgCustomizableGiftMessage(

    @SerializedName("senderUser")
    val senderUserId: String,

    @SerializedName("giftId")
    val giftId: String,

    @SerializedName("recipientUser")
    val recipientUser: String,

    @SerializedName("giftType")
    val giftType: String,

    @SerializedName("participantId")
    val participantId: String,

    @SerializedName("metadata")
    val metadata: TmgCustomizableMetadata,

    @SerializedName("createdAt")
    val createdAt: String

)
