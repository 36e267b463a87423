package io.wondrous.sns.conversation

import io.wondrous.sns.data.model.Gender

/**
 * Thread identity plus the far user's details and which chat features are enabled.
 */
data class ConversationModel(
    val threadId: String,
    val farUserNetworkId: String,
    val farUserNetwork: String,
    val farUserName: String,
    val farUserGender: Gender?,
    val isPhotosEnabled: Boolean,
    val isGiftsEnabled: Boolean,
    val isStickersEnabled: Boolean,
    val isVideoCallingEnabled: Boolean
)
