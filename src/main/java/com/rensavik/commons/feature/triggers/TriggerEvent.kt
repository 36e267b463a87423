/*
 * Closed set of events that TriggerController.trigger emits and that Trigger lists for decrease
 * and open. Matching compares the enum constants themselves, and value only appears in
 * TriggerController's log messages.
 */
package com.rensavik.commons.feature.triggers

enum class TriggerEvent(
    val value: String
) {
    INBOX_OPEN(value = "inbox_open"),
    PROFILE_OPEN(value = "profile_open"),
    PROFILE_BROWSE(value = "profile_browse"),
    PROFILE_CLOSE(value = "profile_close"),
    PROFILE_SWIPE(value = "profile_swipe"),
    GUY_TAP_CHAT(value = "guy_tap_on_chat"),
    CHAT_OPEN(value = "chat_open"),
    CHAT_CLOSE(value = "chat_close"),
    CHAT_SEND(value = "chat_tap_on_send"),
    FEED_POST(value = "feed_tap_on_post_moment_or_video"),
    FEED_LIKE(value = "feed_tap_on_like"),
    FEED_COMMENT(value = "feed_tap_on_send_comment"),
    INTERSTITIAL_OPENED("interstitial_opened"),
    INTERSTITIAL_CLOSED("interstitial_closed"),
    UNKNOWN(value = "unknown"),

    // temporary events
    TEMP_PROFILE_OPEN(value = "profile_opened"),
    TEMP_GUYS_OPEN(value = "guys_opened");

    companion object
}
