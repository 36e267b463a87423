/*
 * Builds a "fav_forward" message carrying a ProfileForward payload, plus an optional member
 * profile field that starts null.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.Expose
import org.threeten.bp.ZonedDateTime

class ProfileForwardMessage(recipient: Long, sender: Long, clientRef: String?, dateCreated: ZonedDateTime?,
                            profileForward: ProfileForward)
    : Message<ProfileForward>("fav_forward", recipient, sender, clientRef, dateCreated) {
    @Expose
    @JvmField
    var member: ConversationHead.Profile? = null

    init {
        data = profileForward
    }

    companion object {
        val dataType = ProfileForward::class.java
    }
}
