/*
 * Defines the string keys for live-video buttons and the default orders in which those buttons
 * appear. The keys use prefixes for the streamer bar (STREAMER_), the overflow menu (OVERFLOW_)
 * and viewer controls (VIEWER_). Each list puts some of these keys in order for one layout: the
 * plain streamer bar, battles, next date, next guest or polls. Each list is wrapped as
 * unmodifiable, so its order stays exactly as written here.
 */
package io.wondrous.sns.data.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members and is declared final, so it is never subclassed.
 */
public final class LiveVideoButtons {

    public static final String STREAMER_HEARTS_BTN = "hearts";

    public static final String STREAMER_NEXT_GUEST_BTN = "nextGuest";

    public static final String STREAMER_NEXT_DATE_BTN = "nextDate";

    public static final String STREAMER_NEXT_GUEST_SETTINGS_BTN = "nextGuestSettings";

    public static final String STREAMER_NEXT_DATE_SETTINGS_BTN = "nextDateSettings";

    public static final String STREAMER_NEXT_DATE_PROMPTS_BTN = "nextDatePrompts";

    public static final String STREAMER_BATTLES_BTN = "battles";

    /**
     * Has the same value, "share", as OVERFLOW_SHARE_BTN, so a string comparison cannot tell a
     * share entry in the streamer bar from one in the overflow menu.
     */
    public static final String STREAMER_SHARE_MENU = "share";

    public static final String STREAMER_OVERFLOW_BTN = "overflow";

    public static final String STREAMER_MAGIC_MENU_BTN = "magicMenu";

    public static final String STREAMER_MUTE_BTN = "mute";

    public static final String STREAMER_MIRROR_PREVIEW_STREAM = "mirror";

    public static final String STREAMER_SETTINGS_BTN = "streamerSettings";

    public static final String STREAMER_STREAM_TAGGING = "streamTagging";

    public static final String STREAMER_FAVORITE_BLAST_BTN = "favoriteBlast";

    public static final String STREAMER_MERGE_BATTLE_CHATS = "mergeBattleChat";

    public static final String STREAMER_LEADERBOARD_BTN = "leaderboard";

    public static final String STREAMER_SUBSCRIPTIONS = "subscriptions";

    public static final String STREAMER_SUBSCRIBERS_ONLY_CHAT = "subscriberOnlyChat";

    public static final String STREAMER_RANK_BTN = "rank";

    /**
     * Has the same value, "challenges", as OVERFLOW_CHALLENGES_BTN.
     */
    public static final String STREAMER_CHALLENGES_BTN = "challenges";

    public static final String STREAMER_CAMERA_BTN = "camera";

    /**
     * Has the same value, "items", as OVERFLOW_ITEMS_BTN. Code that matches on the string treats
     * the two as one button.
     */
    public static final String STREAMER_ITEMS_BTN = "items";

    public static final String STREAMER_POLLS_BTN = "polls";

    /**
     * Has the same value, "guest", as OVERFLOW_GUEST_BTN.
     */
    public static final String STREAMER_GUEST_BTN = "guest";

    public static final String STREAMER_EDIT_DESCRIPTION = "editDescription";

    public static final String STREAMER_UNKNOWN_BTN = "unknown";

    public static final String STREAMER_GOALS_BTN = "goals";

    public static final String STREAMER_GIFT_AUDIO_BTN = "giftAudio";

    /**
     * The next four overflow keys repeat streamer values exactly: "items", "leaderboard",
     * "challenges" and "share". Only vip and level have values of their own.
     */
    public static final String OVERFLOW_ITEMS_BTN = "items";

    public static final String OVERFLOW_LEADERBOARD_BTN = "leaderboard";

    public static final String OVERFLOW_CHALLENGES_BTN = "challenges";

    public static final String OVERFLOW_SHARE_BTN = "share";

    public static final String OVERFLOW_GUEST_BTN = "guest";

    public static final String OVERFLOW_VIP_BTN = "vip";

    public static final String OVERFLOW_LEVEL_BTN = "level";

    /**
     * Viewer keys are written in snake_case, while the streamer and overflow keys use camelCase.
     * Any lookup must use the exact string.
     */
    public static final String VIEWER_NEXT_GUEST_JOIN_BTN = "next_guest_join";

    public static final String VIEWER_NEXT_DATE_JOIN_BTN = "next_date_join";

    public static final String VIEWER_FREE_GIFT_BTN = "free_gift";

    public static final String VIEWER_WATCH_VIDEO_BTN = "watch_video";

    public static final String VIEWER_CONTESTS = "viewer_contests";

    public static final String VIEWER_BUTTON_EXTENSION = "viewer_button_extension";

    /**
     * Has no prefix, so it is not part of any default order below.
     */
    public static final String CONSUMABLES_FEEDBACK_BTN = "consumablesFeedback";

    // Button order defaults.

    public static List<String> STREAMER_BUTTONS_DEFAULT_SORT = Collections.unmodifiableList(Arrays.asList(
            STREAMER_BATTLES_BTN,
            STREAMER_NEXT_DATE_BTN,
            STREAMER_MAGIC_MENU_BTN,
            STREAMER_GUEST_BTN,
            STREAMER_CAMERA_BTN,
            STREAMER_POLLS_BTN,
            STREAMER_RANK_BTN,
            STREAMER_FAVORITE_BLAST_BTN
    ));

    /**
     * Empty, so this layout has no default order and iterating over it yields nothing.
     */
    public static List<String> STREAMER_OVERFLOW_BUTTONS_DEFAULT_SORT = Collections.emptyList();

    public static List<String> STREAMER_SETTINGS_BUTTONS_DEFAULT_SORT = Collections.emptyList();


    /**
     * Battles mode keeps just the magic menu, camera and rank, in that order.
     */
    public static List<String> BATTLES_STREAMER_BUTTONS_DEFAULT_SORT = Collections.unmodifiableList(Arrays.asList(
            STREAMER_MAGIC_MENU_BTN,
            STREAMER_CAMERA_BTN,
            STREAMER_RANK_BTN
    ));

    /**
     * Uses the next-date settings and prompts keys, which appear in no other default list.
     */
    public static List<String> NEXT_DATE_STREAMER_BUTTONS_DEFAULT_SORT = Collections.unmodifiableList(Arrays.asList(
            STREAMER_NEXT_DATE_SETTINGS_BTN,
            STREAMER_NEXT_DATE_PROMPTS_BTN,
            STREAMER_CAMERA_BTN,
            STREAMER_RANK_BTN
    ));

    /**
     * Matches the next-date list except that it has a single settings key and no prompts key.
     */
    public static List<String> NEXT_GUEST_STREAMER_BUTTONS_DEFAULT_SORT = Collections.unmodifiableList(Arrays.asList(
            STREAMER_NEXT_GUEST_SETTINGS_BTN,
            STREAMER_CAMERA_BTN,
            STREAMER_RANK_BTN
    ));

    /**
     * The only default list that contains the mute and overflow buttons.
     */
    public static List<String> POLLS_STREAMER_BUTTONS_DEFAULT_SORT = Collections.unmodifiableList(Arrays.asList(
            STREAMER_MAGIC_MENU_BTN,
            STREAMER_CAMERA_BTN,
            STREAMER_MUTE_BTN,
            STREAMER_OVERFLOW_BTN
    ));

    /**
     * Viewer buttons in battles use OVERFLOW_ keys. They are the overflow menu list below without
     * guest.
     */
    public static List<String> BATTLES_VIEWERS_BUTTONS_DEFAULT_SORT = Collections.unmodifiableList(Arrays.asList(
            OVERFLOW_LEVEL_BTN,
            OVERFLOW_SHARE_BTN,
            OVERFLOW_LEADERBOARD_BTN
    ));

    public static List<String> VIEWERS_OVERFLOW_MENU_DEFAULT_SORT = Collections.unmodifiableList(Arrays.asList(
            OVERFLOW_LEVEL_BTN,
            OVERFLOW_GUEST_BTN,
            OVERFLOW_SHARE_BTN,
            OVERFLOW_LEADERBOARD_BTN
    ));

    /**
     * Mixes overflow keys with streamer keys, so this menu can hold settings, description editing
     * and favorite blast along with items, leaderboard and vip.
     */
    public static List<String> POLLS_STREAMER_OVERFLOW_BUTTONS_DEFAULT_SORT = Collections.unmodifiableList(Arrays.asList(
            OVERFLOW_ITEMS_BTN,
            OVERFLOW_LEADERBOARD_BTN,
            STREAMER_SETTINGS_BTN,
            STREAMER_EDIT_DESCRIPTION,
            STREAMER_FAVORITE_BLAST_BTN,
            OVERFLOW_VIP_BTN
    ));

    /**
     * Gift audio comes before hearts in the polls settings menu.
     */
    public static List<String> POLLS_STREAMER_SETTINGS_BUTTONS_DEFAULT_SORT = Collections.unmodifiableList(Arrays.asList(
            STREAMER_GIFT_AUDIO_BTN,
            STREAMER_HEARTS_BTN
    ));
}
