/*
 * Describes a realtime message for a customized gift sent from one user to another. Any custom
 * text is carried inside its metadata.
 */
package io.wondrous.sns.data.model.customizable

import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import java.util.Date

data class CustomizableGiftMessage(
        @TmgUserId val senderUserId: String,
        val giftId: String,
        @TmgUserId val recipientUser: String,
        val giftType: String,
        val participantId: String,
        val metadata: CustomizableMetadata,
        val createdAt: Date
) : RealtimeMessage {
        /**
         * These values are fixed in the class body, so every instance has the same ones. They are
         * not constructor parameters, so data-class equality, copy and toString ignore them.
         */
        override val application: String = "gift"
        override val type = MessageType.CUSTOMIZABLE_GIFT
        override val incompatibleAction = UnsupportedFeatureAction.IGNORE
}
