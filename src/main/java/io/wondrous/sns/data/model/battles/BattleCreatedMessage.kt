/*
 * Battles message announcing a created battle, typed BATTLE_CREATED.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class BattleCreatedMessage(
    val battle: SnsBattle,
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
): BattlesMessage {

    override val type: MessageType = MessageType.BATTLE_CREATED
}
