/*
 * Gives every battles realtime message the application name "battles" and the IGNORE incompatible
 * action by default.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

interface BattlesMessage : RealtimeMessage {

    override val application: String
        get() = "battles"

    override val incompatibleAction: UnsupportedFeatureAction
        get() = UnsupportedFeatureAction.IGNORE
}
