/*
 * Chat event carrying the TempPhotoWrapper of a photo sent to a member.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.photo.TempPhotoWrapper

class ChatSentPhotoEvent(
    override val memberId: Long,
    val tempPhotoWrapper: TempPhotoWrapper
) : ChatEvent
