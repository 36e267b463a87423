/*
 * Announces a game start with its game data, letting the constructor set incompatibleAction
 * instead of the interface default.
 */
package io.wondrous.sns.data.model.nextdate.realtime

import io.wondrous.sns.data.model.nextdate.SnsNextDateGameData
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class NextDateStartedMessage(
    val nextDateGameData: SnsNextDateGameData,
    override val incompatibleAction: UnsupportedFeatureAction
) : NextDateRealtimeMessage {

    override val type: MessageType = MessageType.NEXT_DATE_GAME_STARTED
}
