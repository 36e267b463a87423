/*
 * Carries one typing notification for a profile: its duration, its arrivatedAt time and whether
 * typing is active.
 */
package com.rensavik.android.domain.mqtt

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.models.net.response.PubNubNotification

@StabilityInferred(parameters = 1)
data class TypingData(
    val profileId: Long,
    val duration: Long,
    val arrivatedAt: Long,
    val activated: Boolean
) : PubNubNotification
