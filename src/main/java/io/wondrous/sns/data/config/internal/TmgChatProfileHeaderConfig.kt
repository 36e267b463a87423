package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ChatProfileHeaderConfig
import io.wondrous.sns.data.config.ConfigContainer

/**
 * Every property re-reads the container when accessed, so its values follow the current config
 * rather than a snapshot.
 */
class TmgChatProfileHeaderConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : ChatProfileHeaderConfig {

    override val maxMessagesToAutoExpand: Int
        get() = MAX_MESSAGES_TO_AUTO_EXPAND.getValue(config)

    override val maxPillsToShow: Int
        get() = MAX_PILL_TO_SHOW.getValue(config)

    override val maxPhotosToShow: Int
        get() = MAX_PHOTOS_TO_SHOW.getValue(config)

    override val batchPhotoCardEnabled: Boolean
        get() = BATCH_CARD_ENABLED.isOn(config)

    override val openToFirstVisiblePhoto: Boolean
        get() = OPEN_TO_FIRST_VISIBLE_PHOTO.isOn(config)
}
