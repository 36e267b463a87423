/*
 * Named origins used as TrackingSource values, covering live streams, battles, chat, guest modes,
 * profile, feed and other entry points, plus UNKNOWN.
 */
package io.wondrous.sns.economy

enum class TrackingMenuSource : TrackingSource {
    LIVE,
    BATTLES,
    CHAT,
    REACTION,
    POLLS,
    DIAMONDS_MODAL,
    HOST_APP,
    IN_STREAM_ICON,
    MATCH_BOOST,
    VIDEO_AD,
    GUEST,
    MULTI_GUEST,
    BATTLES_COOLDOWN,
    NEXT_DATE,
    NEXT_GUEST,
    PROFILE,
    GUEST_GIFTING,
    MULTI_GUEST_GIFTING,
    NEXT_DATE_GUEST_GIFTING,
    NEXT_GUEST_GUEST_GIFTING,
    FEED,
    VIP_UPSELL_MODAL,
    TOOLS_MENU,
    UNKNOWN
}
