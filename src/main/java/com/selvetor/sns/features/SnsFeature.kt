package com.selvetor.sns.features

/**
 * Both flags default to false, so an entry with no arguments is stable and inactive unless
 * something enables it.
 */
enum class SnsFeature(
    /**
     * Incubating features are still under active development and may change.
     */
    val incubating: Boolean = false,

    /**
     * Controls if this feature is active by default
     */
    val enabledByDefault: Boolean = false
) {
    LEVELS(enabledByDefault = true),
    NEXT_DATE(enabledByDefault = true),
    VIDEO_CALL(enabledByDefault = true),
    LAST_WEEKS_TOP_FANS(enabledByDefault = true),
    REWARDS_MENU(enabledByDefault = true),
    SAFETY_PLEDGE(enabledByDefault = true),

    /**
     * The safety pledge with a configurable repeat period ("duration_days").
     */
    SAFETY_PLEDGE_V2(incubating = true, enabledByDefault = false),
    TABBED_ACCOUNT_RECHARGE(enabledByDefault = true),
    CONTESTS(enabledByDefault = true),
    MULTI_GUEST(enabledByDefault = true),
    NEXT_GUEST(enabledByDefault = true),

    /**
     * Require users to fill out their profile
     */
    PROFILE_ROADBLOCK(incubating = true, enabledByDefault = false),

    MATCH(enabledByDefault = true),

    TOOLS_MY_DETAILS(incubating = true, enabledByDefault = false),

    CHALLENGES(enabledByDefault = true),

    /**
     * switches on a feature where streamers can tag their streams
     */
    STREAM_TAGGING(enabledByDefault = true),

    /**
     * Uses the defaults, so it is off by default and not incubating.
     */
    LIVE_VERIFICATION(),

    STREAMER_SUBSCRIPTIONS(),

    LBAH_STATE(incubating = true, enabledByDefault = false);
}
