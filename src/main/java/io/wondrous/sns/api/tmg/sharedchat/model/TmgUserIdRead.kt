/*
 * Read-conversation entry whose inherited id comes from the JSON "userId" field.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.annotations.SerializedName

data class TmgUserIdRead(
    @SerializedName("userId")
    override val id: String
) : TmgReadConversation()
