/*
 * Defines the string values that identify where a follow action came from, such as a profile, mini
 * profile, battle, leaderboard or end-of-stream screen. Callers pass these values along with a
 * follow to tag its origin.
 */
package io.wondrous.sns.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation exists only for source checks such as Android lint; the
 * String constants remain ordinary compile-time constants usable at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FollowSource {
    String IN_APP_NOTIFICATIONS = "in_app_notifications";
    String STREAMER_PROFILE_VIA_ACTIVE_STREAM = "streamer_profile_via_active_stream";
    String STREAMER_PROFILE_VIA_INACTIVE_STREAM = "streamer_profile_via_inactive_stream";
    /**
     * The value here does not follow the name's streamer_profile_via_ pattern, so always reference
     * the constant rather than building the string from the name.
     */
    String STREAMER_PROFILE_VIA_STREAMER_SEARCH = "searchresults_streamerprofile";
    String STREAMER_PROFILE_VIA_SHARED_LINK = "streamer_profile_via_shared_link";
    String STREAMER_PROFILE_VIA_LEADERBOARD_MOST_POPULAR = "streamer_profile_most_popular_leaderboard";
    String STREAMER_PROFILE_VIA_LEADERBOARD_TOP_DIAMONDS = "streamer_profile_top_diamonds_leaderboard";
    String STREAMER_PROFILE_VIA_NETWORK_TOP_DIAMONDS = "streamer_profile_network_top_diamonds_leaderboard";
    String STREAMER_PROFILE_VIA_BATTLE = "streamer_profile_via_active_battle";
    String STORY_ACTIVITIES_LIST = "story_activities_list";
    String MINI_PROFILE_VIA_STREAM_CHAT = "miniprofile_via_stream_chat";
    String MINI_PROFILE_VIA_VIEWERS_LIST = "miniprofile_via_stream_viewers_list";
    String MINI_PROFILE_VIA_STREAM_IN_TOP_3_FANS = "miniprofile_via_stream_top3_fans_in_stream";
    String MINI_PROFILE_VIA_STREAM_TOP_FANS_LIST = "miniprofile_via_stream_top_fans_list";
    String MINI_PROFILE_VIA_STREAMER_PROFILE_TOP_FANS = "miniprofile_via_streamer_profile_top_fans";
    String MINI_PROFILE_VIA_STREAMER_TOOLS_TOP_FANS = "miniprofile_via_streamer_tools_top_fans";
    /**
     * The value is the bare word "battle", shorter than the name suggests; code matching on values
     * must use this exact string.
     */
    String MINI_PROFILE_VIA_BATTLES = "battle";
    String BATTLE_WINS = "battle_wins";
    String BATTLE_SNIPES = "battle_snipes";
    String BATTLE_BUSTS = "battle_busts";
    String TOP_FANS_LIST_VIA_BATTLES = "top_fans_list_via_battle";
    String MINI_PROFILE_STREAMER_OVERFLOW = "streamer_miniprofile_overflow";
    String MINI_PROFILE_VIEWER_OVERFLOW = "viewer_miniprofile_overflow";
    String MINI_PROFILE_SPOTLIGHTS_DETAILS = "miniprofile_via_spotlight_details";
    /**
     * This and the next value use camelCase, unlike the snake_case used by the other entries.
     */
    String SUBSCRIBERS_LIST = "subscribersList";
    String SUBSCRIPTIONS_LIST = "subscriptionsList";
    String BROADCAST_HEADER = "broadcast_header";
    String UNSUPPORTED_FEATURE = "unsupported_feature";
    String BROADCAST_END_VIEWER = "end_stream_viewer";
    String BROADCAST_END_STREAMER = "end_stream_streamer";
    String BROADCAST_END_SUGGESTION = "end_stream_screen_suggestion";
    /**
     * The value mentions stream_share even though the name says deeplink; compare against the
     * constant, not an assumed spelling.
     */
    String BROADCAST_END_DEEPLINK = "stream_share_end_stream_viewer";
    String EXPANDED_SHOWS_VIEW = "expanded_show_view";
    String ANNOUNCEMENT_RIBBON = "event_ribbon";
    String NETWORK_LEADERBOARD = "network_leaderboard";
    String SPOTLIGHT_TOOLTIP = "spotlight_tooltip";
    String TOP_DIAMONDS = "top_diamonds";
    String LEADERBOARD_CONTEST = "contest_leaderboard";
    String LIVE_FAVORITE = "live_favorite";
    String GUEST_FAVORITE = "guest_favorite";
    String BATTLES_COOLDOWN = "battles_cooldown";
    String FAVORITES_TAB_SUGGESTION = "favorites_tab_suggestion";
}
