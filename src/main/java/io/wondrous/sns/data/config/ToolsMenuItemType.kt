/*
 * Enumerates the kinds of tools-menu entries as plain constants with no properties.
 */
package io.wondrous.sns.data.config

/**
 * Declaration order fixes each ordinal, so reordering changes ordinal values and compareTo
 * results.
 */
enum class ToolsMenuItemType {

    BLOCK_LIST,
    BOUNCERS,
    CHALLENGES,
    DAILY_DOUGH,
    FAVORITES,
    ITEMS,
    MY_DETAILS,
    MY_SUBSCRIPTIONS,
    MY_USER_ID,
    OVERFLOW,
    PARTNER_POLICY,
    RSVP_BADGE,
    SCHEDULE_SHOW,
    SEND_FEEDBACK,
    SOCIAL_MEDIA,
    STREAMER_HISTORY,
    STREAMER_RANK,
    STREAMER_STATS,
    TERMS_OF_SERVICE,
    TOP_GIFTERS,
    VIEWER_LEVEL,
    VIP_STATUS,
    MY_DATES,
    SUBSCRIPTIONS,
    BUY_CURRENCY,
}
