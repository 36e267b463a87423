/*
 * Rejects a join event whose uid is 0: check() throws IllegalStateException with the event in the
 * message.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.JoinChannelEvent

internal object UidValidator : (JoinChannelEvent) -> Unit {
    override fun invoke(event: JoinChannelEvent) {
        check(event.uid != 0) {
            "Cannot emit uid=AUTO as a successful join event: $event"
        }
    }
}
