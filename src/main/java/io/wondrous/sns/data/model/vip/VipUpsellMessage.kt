/*
 * Wraps a badge tier as a realtime message; its type, application and unsupported-feature handling
 * are the same for every instance, so only the tier varies.
 */
package io.wondrous.sns.data.model.vip

import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import sns.experimental.SnsInternal

@SnsInternal
data class VipUpsellMessage constructor(
    val tier: SnsBadgeTier
) : RealtimeMessage {

    override val type: MessageType = MessageType.VIP

    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE

    override val application: String = "vip"
}
