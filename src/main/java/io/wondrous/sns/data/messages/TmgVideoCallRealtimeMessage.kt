/*
 * Gives video call realtime messages a fixed application name and marks them IGNORE when the
 * feature is unsupported.
 */
package io.wondrous.sns.data.messages

import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

interface TmgVideoCallRealtimeMessage : TmgGenericRealTimeMessage {
    override val application: String
        get() = "videocall"

    override val incompatibleAction: UnsupportedFeatureAction
        get() = UnsupportedFeatureAction.IGNORE
}
