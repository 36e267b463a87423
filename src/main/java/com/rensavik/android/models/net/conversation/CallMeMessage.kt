/*
 * Builds call-me-back messages with the type string "video_call_me_back"; JvmOverloads lets Java
 * callers omit trailing arguments, and the init block stores the untyped payload as data.
 */
package com.rensavik.android.models.net.conversation

import org.threeten.bp.ZonedDateTime
import kotlin.jvm.JvmOverloads

/**
 * A wrapper around [Message] for handling [MessageType.TYPE_CALL_ME]
 */
class CallMeMessage @JvmOverloads constructor(recipientId: Long,
                 senderId: Long,
                 clientRef: String? = null,
                 dateCreated: ZonedDateTime? = null,
                 data: Any? = null) : Message<Any>("video_call_me_back", recipientId, senderId, clientRef, dateCreated) {
	
	companion object {
		val dataType = String::class.java
	}
	
	init {
		this.data = data
	}
	
}
