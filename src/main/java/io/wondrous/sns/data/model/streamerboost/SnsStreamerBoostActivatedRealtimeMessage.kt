/*
 * Realtime message announcing a streamer boost activation, with the SKU, the streamer profile and
 * the fields LevelsRealtimeMessage requires.
 */
package io.wondrous.sns.data.model.streamerboost

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.levels.realtime.LevelsRealtimeMessage
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * Only sku, streamerProfile and type must be given; the other fields default to zero, null or
 * IGNORE.
 */
data class SnsStreamerBoostActivatedRealtimeMessage(
    val sku: String,
    val streamerProfile: Profile,
    override val type: MessageType,
    val boostDuration: Long = 0L,
    val boostEndDate: Long = 0L,
    val purchaserParticipantId: String? = null,
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
) : LevelsRealtimeMessage
