/*
 * Supplies limits and switches for the shared chat profile header from a ConfigContainer: three
 * Int limits and two Boolean flags. Each property re-reads its experiment on every access instead
 * of caching a value.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ChatProfileHeaderConfig
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class TmgChatProfileHeaderConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : ChatProfileHeaderConfig {

    override val maxMessagesToAutoExpand: Int
        get() = MAX_MESSAGES_TO_AUTO_EXPAND.getValue(config)

    /**
     * Backed by MAX_PILL_TO_SHOW, whose default is 3.
     */
    override val maxPillsToShow: Int
        get() = MAX_PILL_TO_SHOW.getValue(config)

    override val maxPhotosToShow: Int
        get() = MAX_PHOTOS_TO_SHOW.getValue(config)

    override val batchPhotoCardEnabled: Boolean
        get() = BATCH_CARD_ENABLED.isOn(config)

    override val openToFirstVisiblePhoto: Boolean
        get() = OPEN_TO_FIRST_VISIBLE_PHOTO.isOn(config)

    /**
     * The Int defaults are passed as the second positional argument: 3 messages to auto-expand, 3
     * pills and 5 photos. Both flags default to OFF.
     */
    companion object {
        private val MAX_MESSAGES_TO_AUTO_EXPAND =
            integerExperimentOf("sharedChat.profileHeader.maxMessagesToAutoExpand", 3)

        private val MAX_PILL_TO_SHOW = integerExperimentOf("sharedChat.profileHeader.maxPillsToShow", 3)

        private val MAX_PHOTOS_TO_SHOW = integerExperimentOf("sharedChat.profileHeader.maxPhotosToShow", 5)

        private val BATCH_CARD_ENABLED =
            booleanExperimentOf("sharedChat.profileHeader.batchPhotoCard.enabled", BooleanVariant.OFF)

        private val OPEN_TO_FIRST_VISIBLE_PHOTO =
            booleanExperimentOf("sharedChat.profileHeader.openToFirstVisiblePhoto", BooleanVariant.OFF)
    }
}
