/*
 * Builds voice note messages with the type string "voice_note" and offers them to
 * HornetMediaPlayer as a MediaSource. Its media id is the message's server id, or 0 before one
 * exists, and its source is the wrapper's playback URL, or an empty string when there is no data.
 */
package com.rensavik.android.models.net.conversation

import com.rensavik.android.commons.media.HornetMediaPlayer
import org.threeten.bp.ZonedDateTime

class VoiceNoteMessage : Message<VoiceNoteWrapper>, HornetMediaPlayer.MediaSource {
	
	companion object {
		val dataType = VoiceNoteWrapper::class.java
	}
	
	// MediaSource
	override var startPosition = 0
	
	// MediaSource
	override val mediaId: Long
		get() = id ?: 0
	
	// MediaSource
	override val mediaSource: String
		get() = this.data?.download_url ?: ""
	
	/**
	 * An Int that starts at 0, kept apart from the wrapper's Long duration; this class never sets
	 * it.
	 */
	var duration = 0
	
	constructor(recipientId: Long, senderId: Long, clientRef: String?, dateCreated: ZonedDateTime?, voiceNoteWrapper: VoiceNoteWrapper) : super(
		"voice_note",
		recipientId,
		senderId,
		clientRef,
		dateCreated
	) {
		this.data = voiceNoteWrapper
	}
	
	constructor(recipientId: Long, senderId: Long, voiceNoteWrapper: VoiceNoteWrapper) : this(recipientId, senderId, clientRef = null, dateCreated = null, voiceNoteWrapper)
	constructor(recipientId: Long, senderId: Long, clientRef: String?, voiceNoteWrapper: VoiceNoteWrapper) : this(recipientId, senderId, clientRef, dateCreated = null, voiceNoteWrapper)
	
}
