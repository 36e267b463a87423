/*
 * Polls the UI state every second and posts nothing outside an active call or while startedAt is
 * unknown.
 */
package com.rensavik.android.features.video_chat

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// Once a second, posts the elapsed call time, or for the sender the remaining call balance.
internal suspend fun updateCallDuration(model: VideoCallViewModel) {
    while (true) {
        val currentState = model.uiStateFlow.value
        if (currentState is ActiveCallState) {
            val startedAt = currentState.directCall.startedAt
            if (startedAt != null) {
                // Whole seconds since the call started. For example, a clock at 1,090 s and
                // startedAt at 1,000 s give 90.
                val elapsedSeconds = System.currentTimeMillis() / 1000 - startedAt.toEpochSecond()
                val entitlement = model.videoCallEntitlement
                val metadata = entitlement?.metadata
                val callBalance = metadata?.callBalance
                if (currentState.isSender && callBalance != null) {
                    // The remaining balance is never negative: a balance of 60 after 90 seconds
                    // would be -30 and is posted as 0.
                    model.callDurationCount.postValue((callBalance - elapsedSeconds).coerceAtLeast(0))
                } else {
                    model.callDurationCount.postValue(elapsedSeconds)
                }
            }
        }
        delay(1.seconds)
    }
}
