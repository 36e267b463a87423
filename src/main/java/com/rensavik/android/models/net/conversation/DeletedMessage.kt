/*
 * A message of type "deleted_message" that carries no payload of its own.
 */
package com.rensavik.android.models.net.conversation

import org.threeten.bp.ZonedDateTime

class DeletedMessage @JvmOverloads constructor(recipient: Long, sender: Long, clientRef: String? = null, dateCreated: ZonedDateTime? = null):
    Message<Any>("deleted_message", recipient, sender, clientRef, dateCreated)
