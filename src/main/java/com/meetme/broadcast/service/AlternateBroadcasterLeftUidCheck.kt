/*
 * Offline-event filter that accepts every uid except 1.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.UserOfflineEvent

val StreamingViewModel.alternateBroadcasterLeftUidCheck: UserOfflineEvent.() -> Boolean
    get() = {
        uid != 1
    }
