/*
 * Stateless mapper that extracts the uid from a local-user joined-channel event.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.LocalUserJoinedChannelEvent

internal object JoinedUidMapper : (LocalUserJoinedChannelEvent) -> Any {
    override fun invoke(event: LocalUserJoinedChannelEvent) = event.uid
}
