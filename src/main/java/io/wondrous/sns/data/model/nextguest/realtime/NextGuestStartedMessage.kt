/*
 * Realtime message for a started next-guest game, carrying its game data.
 */
package io.wondrous.sns.data.model.nextguest.realtime

import io.wondrous.sns.data.model.nextguest.NextGuestGameData
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * The incompatible-feature action is a constructor value here, replacing the interface's IGNORE
 * default.
 */
data class NextGuestStartedMessage(
    override val gameId: String,
    val nextGuestGameData: NextGuestGameData,
    override val incompatibleAction: UnsupportedFeatureAction
) : NextGuestRealtimeMessage {
    override val type: MessageType = MessageType.NEXT_GUEST_GAME_STARTED
}
