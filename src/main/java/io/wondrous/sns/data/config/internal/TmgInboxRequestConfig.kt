/*
 * Implements InboxRequestConfig by reading request-inbox flags and numbers from a ConfigContainer,
 * which defaults to an EmptyConfigContainer. Each property getter passes the container to a
 * private experiment descriptor in the companion object and re-reads on every access, with no
 * caching. Flags decide whether inbox, marquee and modular-profile entry points open straight to
 * chat and whether the tab animates.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.InboxRequestConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class TmgInboxRequestConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : InboxRequestConfig {

    override val inboxOpensToChat: Boolean
        get() = REQUEST_INBOX_OPENS_TO_CHAT.isOn(config)

    override val marqueeOpensToChat: Boolean
        get() = MARQUEE_OPENS_TO_CHAT.isOn(config)

    override val modularProfileOpensToChat: Boolean
        get() = MODULAR_PROFILE_OPENS_TO_CHAT.isOn(config)

    /**
     * This reads the "sharedChat.requestInbox.showKeyboard" key, not a key under a modular-profile
     * name.
     */
    override val modularProfileShowKeyboard: Boolean
        get() = REQUEST_INBOX_SHOW_KEYBOARD.isOn(config)

    override val muteDurationInDays: Int
        get() = REQUEST_INBOX_DURATION.getValue(config)

    override val tabAnimationEnabled: Boolean
        get() = REQUEST_TAB_ANIMATION_ENABLED.isOn(config)

    /**
     * Falls back to 0 seconds when unset; no range check is applied here.
     */
    override val tabAnimationRepeatIntervalInSeconds: Int
        get() = REQUEST_TAB_ANIMATION_REPEAT_INTERVAL.getValue(config)

    /**
     * All descriptors are private, so these values are reachable only through the properties
     * above, and every boolean falls back to OFF.
     */
    companion object {
        private val REQUEST_INBOX_OPENS_TO_CHAT =
            booleanExperimentOf("sharedChat.requestInbox.opensToChat", BooleanVariant.OFF)

        private val MARQUEE_OPENS_TO_CHAT =
            booleanExperimentOf("sharedChat.requestInbox.marqueeOpensToChat", BooleanVariant.OFF)

        private val MODULAR_PROFILE_OPENS_TO_CHAT =
            booleanExperimentOf("sharedChat.requestInbox.modularProfileOpensToChat", BooleanVariant.OFF)

        private val REQUEST_INBOX_SHOW_KEYBOARD =
            booleanExperimentOf("sharedChat.requestInbox.showKeyboard", BooleanVariant.OFF)

        /**
         * Days a muted request stays muted.
         */
        private val REQUEST_INBOX_DURATION = integerExperimentOf("sharedChat.requestInbox.muteDurationInDays", 7)

        private val REQUEST_TAB_ANIMATION_ENABLED =
            booleanExperimentOf("sharedChat.requestInbox.tabAnimation.enabled", BooleanVariant.OFF)

        private val REQUEST_TAB_ANIMATION_REPEAT_INTERVAL =
            integerExperimentOf("sharedChat.requestInbox.tabAnimation.repeatIntervalInSeconds", 0)
    }
}
