package io.wondrous.sns.data.model.spotlight

import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * A realtime message of the spotlights application.
 *
 * @see RealtimeMessage
 */
interface SpotlightRealtimeMessage : RealtimeMessage {

    /**
     * Shared by every implementor unless overridden.
     */
    override val application: String
        get() = "spotlights"

    /**
     * Implementors default to IGNORE when incompatible.
     */
    override val incompatibleAction: UnsupportedFeatureAction
        get() = UnsupportedFeatureAction.IGNORE

}
