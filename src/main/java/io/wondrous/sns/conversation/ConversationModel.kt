/*
 * Immutable value for one conversation thread: its id, the other participant's network identity,
 * name and gender, and which chat features are enabled.
 */
package io.wondrous.sns.conversation

import io.wondrous.sns.data.model.Gender

data class ConversationModel(
    @JvmField val threadId: String,
    @JvmField val farUserNetworkId: String,
    @JvmField val farUserNetwork: String,
    @JvmField val farUserName: String?,
    @JvmField val farUserGender: Gender?,
    @JvmField val isPhotosEnabled: Boolean,
    @JvmField val isGiftsEnabled: Boolean,
    @JvmField val isStickersEnabled: Boolean,
    @JvmField val isVideoCallingEnabled: Boolean
)
