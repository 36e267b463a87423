/*
 * Builds direct video call messages. The shorter constructors set clientRef and dateCreated to
 * null and delegate to the full one, which passes the type string "direct_video_call" to Message
 * and stores the VideoCallWrapper as data.
 */
package com.rensavik.android.models.net.conversation

import org.threeten.bp.ZonedDateTime

class VideoCallMessage : Message<VideoCallWrapper> {
	
	companion object {
		val dataType = VideoCallWrapper::class.java
	}
	
	constructor(recipientId: Long, senderId: Long, clientRef: String?, dateCreated: ZonedDateTime?, videoCallWrapper: VideoCallWrapper) : super("direct_video_call", recipientId, senderId, clientRef, dateCreated) {
		this.data = videoCallWrapper
	}
	
	constructor(recipientId: Long, senderId: Long, videoCallWrapper: VideoCallWrapper) : this(recipientId, senderId, clientRef = null, dateCreated = null, videoCallWrapper)
	constructor(recipientId: Long, senderId: Long, clientRef: String?, videoCallWrapper: VideoCallWrapper) : this(recipientId, senderId, clientRef, dateCreated = null, videoCallWrapper)
	
}
