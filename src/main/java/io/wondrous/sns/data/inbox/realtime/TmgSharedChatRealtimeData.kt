/*
 * Gson-mapped realtime shared-chat payload holding a request flag, the sender profile, an optional
 * conversation name and a match value.
 */
package io.wondrous.sns.data.inbox.realtime

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.profile.model.TmgProfile

data class TmgSharedChatRealtimeData(
        @SerializedName("chatRequest") val isNewRequest: Boolean,
        @SerializedName("profile") val profile: TmgProfile,
        @SerializedName("conversationName") val conversationName: String?,
        @SerializedName("matched") val matched: Long?
) {

    /**
     * Falls back to the profile's first name when conversationName is null.
     */
    fun requireConversationName(): String? {
        return conversationName ?: profile.firstName
    }
}
