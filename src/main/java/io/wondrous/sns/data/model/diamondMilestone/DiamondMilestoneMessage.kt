package io.wondrous.sns.data.model.diamondMilestone

import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * Realtime message that informs the streamer that a user gifted |milestone| diamonds to them.
 */
data class DiamondMilestoneMessage(
    val milestone: Long,
    @TmgUserId val gifterUserId: String,
    @TmgUserId val destinationUserId: String
) : RealtimeMessage {
    override val application = "gift"
    override val type = MessageType.DIAMOND_MILESTONE
    /**
     * Clients that cannot handle DIAMOND_MILESTONE get UnsupportedFeatureAction.IGNORE, so the
     * message is dropped rather than disrupting them.
     */
    override val incompatibleAction = UnsupportedFeatureAction.IGNORE
}
