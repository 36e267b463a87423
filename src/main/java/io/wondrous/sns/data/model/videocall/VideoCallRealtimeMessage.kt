/*
 * Defaults for video-call realtime messages: the application is "videocall", and clients that lack
 * the feature ignore the message.
 */
package io.wondrous.sns.data.model.videocall

import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

interface VideoCallRealtimeMessage : RealtimeMessage {

    override val incompatibleAction: UnsupportedFeatureAction
        get() = UnsupportedFeatureAction.IGNORE

    override val application: String
        get() = "videocall"
}
