/*
 * Builds award chat messages: every constructor delegates to the five-argument one, which passes
 * the type string "award" to Message and stores the MessageAward payload as data. awardId reads
 * the type id back from that payload.
 */
package com.rensavik.android.models.net.conversation

import org.threeten.bp.ZonedDateTime

/**
 * A wrapper around [Message] for handling [MessageType.TYPE_AWARD]
 */
class AwardMessage : Message<MessageAward> {
	
	companion object {
		val dataType = MessageAward::class.java
	}
	
	// A convenience helper for the award type id
	val awardId: Int?
		get() = data?.award_type_id
	
	constructor(recipientId: Long, senderId: Long, clientRef: String?, dateCreated: ZonedDateTime?, award: MessageAward) : super("award", recipientId, senderId, clientRef, dateCreated) {
		this.data = award
	}
	
	constructor(recipientId: Long, senderId: Long, award: MessageAward) : this(recipientId, senderId, clientRef = null, null, award)
	constructor(recipientId: Long, senderId: Long, clientRef: String?, award: MessageAward) : this(recipientId, senderId, clientRef, null, award)
	/**
	 * Wraps a bare type id in a new MessageAward, whose award_id then defaults to null.
	 */
	constructor(recipientId: Long, senderId: Long, awardTypeId: Int) : this(recipientId, senderId, clientRef = null, null, MessageAward(awardTypeId))
	
}
