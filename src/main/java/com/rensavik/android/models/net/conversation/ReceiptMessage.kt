/*
 * Builds an invisible "receipt" message with a plain string as data.
 */
package com.rensavik.android.models.net.conversation

import org.threeten.bp.ZonedDateTime

/** Receipt message */
class ReceiptMessage(recipient: Long, sender: Long, clientRef: String?, dateCreated: ZonedDateTime?, data: String)
: Message<String>("receipt", recipient, sender, clientRef, dateCreated), InvisibleMessage
{
    companion object {
        val dataType = String::class.java
    }

    // this.data is needed because the parameter named data shadows the property.
    init {
        this.data = data
    }
}
