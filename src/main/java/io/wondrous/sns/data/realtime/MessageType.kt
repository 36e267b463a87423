/*
 * Maps the string types carried by realtime messages onto enum constants. Each constant keeps its
 * string in apiValue, and from resolves a received string to a constant, falling back to UNKNOWN.
 * The same string can appear under more than one feature (for example "started" under both next
 * date and next guest), so a string alone does not always pick out one constant.
 */
package io.wondrous.sns.data.realtime

/**
 * apiValue is the exact, case-sensitive string that from compares against; it is not unique across
 * constants.
 */
enum class MessageType(val apiValue: String) {
    CONNECTED("connection"),
    PUBLISH("publish"),
    GUEST_SETTINGS_CHANGED("guest.settings-changed"),

    /* Battle */
    BATTLE_CREATED("created"),
    /**
     * Battle values are bare words such as "vote", with no feature prefix, unlike the dotted
     * challenge and levels values.
     */
    BATTLE_ENDED("battleEnd"),
    BATTLE_NEW_CHALLENGE("newChallenge"),
    BATTLE_CANCEL_CHALLENGE("cancelChallenge"),
    BATTLE_VOTE("vote"),
    BATTLE_ROUND_START("roundStart"),
    BATTLE_STATUS_UPDATE("statusUpdate"),
    BATTLE_BROADCAST_UPDATE("broadcastUpdate"),
    BATTLE_TOP_FANS("topFans"),
    BATTLE_REMATCH("rematch"),

    /* Challenges */
    CHALLENGES_PROGRESS_CHANGED("challenge.progressChanged"),
    CHALLENGE_COMPLETED("challenge.completed"),

    /* Levels */
    LEVELS_STREAMER_LEVEL_CHANGED("streamer.level-changed"),
    LEVELS_STREAMER_SP_CHANGED("streamer.sp-changed"),
    LEVELS_VIEWER_LEVEL_CHANGED("viewer.level-changed"),
    LEVELS_VIEWER_XP_CHANGED("viewer.xp-changed"),
    LEVELS_VIEWER_BOOST_ACTIVATED("viewer.boost-activated"),
    LEVELS_STREAMER_BOOST_ACTIVATED("streamer.boost-activated"),

    /* Inventory */
    INVENTORY_ITEMS_CHANGED("changed"),

    /* Videocall */
    VIDEO_CALL_CALL("call"),
    VIDEO_CALL_ACCEPT_CALL("accept_call"),
    VIDEO_CALL_LEAVE("leave"),
    VIDEO_CALL_CANCEL("cancel"),
    VIDEO_CALL_REJECT("reject"),
    VIDEO_CALL_TIMEOUT("timeout"),
    VIDEO_CALL_GIFT("gift"),
    VIDEO_CALL_END("end"),

    VIDEO_FEATURE_ENABLED("featureEnabled"),
    VIDEO_FEATURE_DISABLED("featureDisabled"),

    /* Next Date */
    NEXT_DATE_GAME_STARTED("started"),
    /**
     * "started" through "queueUpdatePersonal" here are repeated by the next guest constants below,
     * and from returns whichever is declared first.
     */
    NEXT_DATE_GAME_UPDATED("updated"),
    NEXT_DATE_GAME_ENDED("ended"),
    NEXT_DATE_QUEUE_UPDATED("queueUpdate"),
    NEXT_DATE_START_AS_CONTESTANT("startAsContestant"),
    NEXT_DATE_CONTESTANT_TOKEN("startAsContestantWithToken"),
    NEXT_DATE_END_AS_CONTESTANT("endAsContestant"),
    NEXT_DATE_MATCH("dateMatch"),
    NEXT_DATE_QUEUE_UPDATE_PERSONAL("queueUpdatePersonal"),
    NEXT_DATE_LOVE_METER_UPDATED("loveOmeterUpdated"),

    /* Next Guest */
    NEXT_GUEST_GAME_STARTED("started"),
    /**
     * Because from scans in declaration order, these repeated strings resolve to the next date
     * constants above. These next guest constants are reached only by direct reference, and moving
     * either group changes what from returns.
     */
    NEXT_GUEST_GAME_UPDATED("updated"),
    NEXT_GUEST_GAME_ENDED("ended"),
    NEXT_GUEST_QUEUE_UPDATE("queueUpdate"),
    NEXT_GUEST_START_AS_CONTESTANT("startAsContestant"),
    NEXT_GUEST_CONTESTANT_TOKEN("startAsContestantWithToken"),
    NEXT_GUEST_END_AS_CONTESTANT("endAsContestant"),
    NEXT_GUEST_QUEUE_UPDATE_PERSONAL("queueUpdatePersonal"),
    NEXT_GUEST_FAVORITE_UPDATE_PERSONAL("favoriteUpdatePersonal"),

    /* Promotions */
    PROMOTIONS_LIVE_BONUS("rewardPromotion"),

    /* Polls */
    POLL_CREATED("pollCreated"),
    POLL_ENDED("pollEnded"),
    POLL_VOTED("pollVoted"),

    /* Unknown */
    UNKNOWN("unknown"),

    /* Contests */
    CONTESTS_POSITION_CHANGED("leaderboard.position-changed"),

    /* Goals */
    GOAL_CANCELED("goalCanceled"),
    GOAL_CREATED("goalCreated"),
    GOAL_SUCCESSFUL("goalSuccess"),
    GOAL_UPDATED("goalUpdate"),

    SHARED_CHAT_UPDATE("inbox.update"),
    CUSTOMIZABLE_GIFT("gift.send"),
    NEW_GIFTER_BONUS("newGifterBonus.sent"),
    DIAMOND_MILESTONE("diamondMilestone.reached"),
    SPOTLIGHTS_RANK_CHANGED("streamer.rank-changed"),
    SPOTLIGHTS_SCORE_INCREASED("streamer.score-increased"),
    SUBSCRIPTIONS_STREAMER_ABOUT_CHANGED("streamer.about-changed"),
    SUBSCRIPTIONS_STREAMER_SETTINGS_CHANGED("streamer.settings-changed"),
    VIP("vip"),
    BINGO_UPDATED("bingoUpdated");

    companion object {

        /**
         * Lets Java callers write MessageType.from(...) without going through Companion.
         */
        @JvmStatic
        fun from(text: String?): MessageType {
            // Linear scan of all constants in declaration order, where the first match wins. A
            // null or unmatched text such as "foo" yields UNKNOWN, and so does "unknown" itself.
            return values().find { it.apiValue == text } ?: UNKNOWN
        }
    }
}
