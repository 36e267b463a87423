/*
 * Builds an invisible message with whatever type string it is given, logging a warning with that
 * type each time one is created.
 */
package com.rensavik.android.models.net.conversation

import android.util.Log
import com.rensavik.android.commons.firebase.Crashlytics
import org.threeten.bp.ZonedDateTime

/** Unsupported message */
class UnsupportedMessage(type: String, recipient: Long, sender: Long, clientRef: String?, dateCreated: ZonedDateTime?)
: Message<Any>(type, recipient, sender, clientRef, dateCreated), InvisibleMessage
{
    init {
        Crashlytics.log(Log.WARN, "HornetApp", "Unsupported message type: $type")
    }
}
