/*
 * A message of type "heart" that carries no payload of its own.
 */
package com.rensavik.android.models.net.conversation

import org.threeten.bp.ZonedDateTime

class HeartMessage @JvmOverloads constructor(recipient: Long, sender: Long, clientRef: String? = null, dateCreated: ZonedDateTime? = null):
    Message<Any>("heart", recipient, sender, clientRef, dateCreated)
