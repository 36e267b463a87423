package com.rensavik.android.models.net.conversation

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.feature.chat.domain.model.media.MediaData
import com.rensavik.feature.chat.domain.model.media.MediaMessageData
import org.threeten.bp.ZonedDateTime

/**
 * A wrapper around [Message] for handling [MessageType.TYPE_MEDIA]
 */
class MediaMessage : Message<MediaMessageData> {
	
	companion object {
		val dataType = MediaMessageData::class.java
	}
	
	val mediaData: MediaMessageData
	
	/**
	 * The same object is stored in both mediaData and data, so mediaData stays non-null even
	 * though data is nullable.
	 */
	constructor(recipientId: Long, senderId: Long, clientRef: String?, dateCreated: ZonedDateTime?, mediaData: MediaMessageData, type: String) : super(type, recipientId, senderId, clientRef, dateCreated) {
		this.mediaData = mediaData
		this.data = mediaData
	}
	
	/**
	 * The type defaults to "media", which matches MessageType.TYPE_MEDIA.
	 */
	constructor(recipientId: Long, senderId: Long, data: MediaMessageData) : this(recipientId, senderId, clientRef = null, dateCreated = null, data, "media")
	constructor(recipientId: Long, senderId: Long, clientRef: String?, data: MediaMessageData) : this(recipientId, senderId, clientRef, dateCreated = null, data, "media")
	constructor(recipientId: Long, senderId: Long, clientRef: String?, dateCreated: ZonedDateTime?, mediaMessageData: MediaMessageData) : this(recipientId, senderId, clientRef, dateCreated, mediaMessageData, "media")
	
	/**
	 * A null argument keeps the current clientRef or mediaData. Recipient, sender and date carry
	 * over. The type is always reset to "media", whatever this message had.
	 */
	fun copy(clientRef: String? = null, data: MediaMessageData? = null): MediaMessage {
		return MediaMessage(recipientId, senderId, clientRef ?: this.clientRef, dateCreated, data ?: this.mediaData)
	}
	
	// Local path of the original media file, if any
	val mediaPath: String?
		get() = data?.originalPath
	
	/**
	 * Get the [State] of this [MediaMessage]
	 */
	val state: State
		get() {
			// Checks run in order. Either a mediaUrl or an uploadId means SENDING, so a thumbnail
			// only counts when both are missing. Example: thumbnailUrl set, uploadId null and
			// mediaUrl empty gives GENERATING.
			val uploadState = when {
				// We have a final URL
				data?.mediaUrl.isNullOrEmpty().not() -> State.SENDING
				
				// We have a media upload but no URL
				data?.uploadId != null -> State.SENDING
				
				// We have a thumbnail but no upload or media URL
				data?.thumbnailUrl.isNullOrEmpty().not() -> State.GENERATING
				
				// None of the above
				else -> State.CREATING
			}
			
			return uploadState
		}
	
	/**
	 * True while the [MediaMessage] has no server id yet.
	 */
	val isUploading: Boolean
		get() = id == null
	
	/**
	 * A helper which translates [MediaData.Type] into a [Boolean] to indicate whether or not this is a video
	 */
	val isVideo: Boolean
		get() = data?.dataType == MediaData.Type.VIDEO || data?.mediaUpload?.isVideo == true
	
	/**
	 * A helper to check if the [MediaMessage.data.uploadId] exists
	 */
	val isRecent: Boolean
		get() = data?.uploadId != null
	/**
	 * Whether this [MediaMessage] was sent by the current user who is logged in
	 */
	val isOutgoingMessage: Boolean
		get() = SimpleDi.client()?.profile?.id?.let { it == senderId } ?: false
	
	/**
	 * The various states a [MediaMessage] can exist in depending on the data available;
	 * [CREATING] = There is no [MediaMessageData.mediaUrl], no [MediaMessageData.uploadId] and no [MediaMessageData.thumbnailUrl].
	 * [GENERATING] = There is no [MediaMessageData.mediaUrl] or [MediaMessageData.uploadId], but there is a [MediaMessageData.thumbnailUrl].
	 * [SENDING] = There is a [MediaMessageData.mediaUrl] or a [MediaMessageData.uploadId].
	 */
	enum class State {
		CREATING,
		GENERATING,
		SENDING,
	}
}
