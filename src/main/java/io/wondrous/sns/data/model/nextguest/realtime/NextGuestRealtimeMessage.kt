/*
 * Base for next-guest realtime messages: each has a game id, reports application "nextGuest", and
 * defaults incompatibleAction to IGNORE.
 */
package io.wondrous.sns.data.model.nextguest.realtime

import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

interface NextGuestRealtimeMessage : RealtimeMessage {
    val gameId: String
    override val application: String get() = "nextGuest"
    override val incompatibleAction get() = UnsupportedFeatureAction.IGNORE
}
