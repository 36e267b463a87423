/*
 * Builds a predicate that matches user-offline events whose uid equals the receiver Int.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.UserOfflineEvent

val StreamingViewModel.userLeftUidMatch: Int.() -> (UserOfflineEvent) -> Boolean
    get() = {
        { event ->
            event.uid == this
        }
    }
