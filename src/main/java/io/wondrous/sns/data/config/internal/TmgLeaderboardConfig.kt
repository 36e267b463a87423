/*
 * Implements LeaderboardConfig by turning each property get into a lookup of one companion
 * descriptor against the injected ConfigContainer, so nothing is cached. The descriptors pair each
 * key with the value declared for it, and they are created once per class load. Derived properties
 * combine several reads: defaultTimeSlice falls back through timeSlices, and networkTopDiamonds
 * joins two string reads with the constructor's dpiSize into an image URL. When no container is
 * passed, an EmptyConfigContainer is used.
 */
package io.wondrous.sns.data.config.internal

import com.meetme.util.time.DayOfWeek
import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.LeaderboardConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.model.NetworkTopDiamondsConfig
import io.wondrous.sns.data.model.SnsLeaderboardPeriod
import io.wondrous.sns.data.tmg.TmgFullyQualifiedProductUrl

/**
 * Leaderboard settings read from the config on every access. Time slices and the weekly reset
 * day are names ("now", "today", "week", "total"; "monday"...); unknown names are left out.
 */
class TmgLeaderboardConfig(
    private val dpiSize: TmgDpiSize,
    private val config: ConfigContainer = EmptyConfigContainer()
) : LeaderboardConfig {

    /**
     * Each switch maps to exactly one companion descriptor that is named after it, so adding a
     * switch means adding both.
     */
    override val globalLeaderboardEnabled: Boolean get() = GLOBAL_ENABLED.isOn(config)
    /**
     * List order is kept and names that toPeriod rejects are dropped, so ["today", "month",
     * "total"] gives [TODAY, TOTAL]. Matching is case-sensitive, so "Week" is dropped as well.
     */
    override val timeSlices: List<SnsLeaderboardPeriod> get() = TIME_SLICES.getValue(config).mapNotNull(::toPeriod)
    override val mostPopularEnabled: Boolean get() = MOST_POPULAR_ENABLED.isOn(config)
    override val battleWinsEnabled: Boolean get() = BATTLE_WINS_ENABLED.isOn(config)
    override val liveIndicatorEnabled: Boolean get() = LIVE_INDICATOR_ENABLED.isOn(config)
    override val battleBustsEnabled: Boolean get() = BATTLE_BUSTS_ENABLED.isOn(config)
    override val battleSnipesEnabled: Boolean get() = BATTLE_SNIPES_ENABLED.isOn(config)
    override val isLocationDisplayEnabled: Boolean get() = LOCATION_DISPLAY_ENABLED.isOn(config)
    override val isEnabledInStream: Boolean get() = IN_STREAM_ENABLED.isOn(config)
    override val liveConstestsSwipeEnabled: Boolean get() = CONTESTS_SWIPE_ENABLED.isOn(config)
    override val contestSelfPlacementEnabled: Boolean get() = CONTEST_SELF_PLACEMENT_ENABLED.isOn(config)
    override val contestCountdownEnabled: Boolean get() = CONTEST_COUNTDOWN_ENABLED.isOn(config)

    /**
     * Builds a new NetworkTopDiamondsConfig on each get. The enabled flag and the image URL are
     * read independently of each other, so the feature can be on while the URL is null.
     */
    override val networkTopDiamonds: NetworkTopDiamondsConfig
        get() {
            val baseUrl = NETWORK_TOP_DIAMONDS_BASE_URL.getValue(config)
            val path = NETWORK_TOP_DIAMONDS_IMAGE_PATH.getValue(config)
            // The URL is built only when both the base URL and the image path are set; if either
            // is null, imageUrl is null. The constructor's dpiSize goes to
            // TmgFullyQualifiedProductUrl together with the base URL.
            val imageUrl = if (baseUrl != null && path != null) TmgFullyQualifiedProductUrl(baseUrl, dpiSize).formatUrl(path) else null
            return NetworkTopDiamondsConfig(NETWORK_TOP_DIAMONDS_ENABLED.isOn(config), imageUrl)
        }

    override val previousWeekTopEnabled: Boolean get() = PREVIOUS_WEEK_TOP_ENABLED.isOn(config)
    override val previousWeekTopNoticeModalEnabled: Boolean get() = PREVIOUS_WEEK_TOP_MODAL_ENABLED.isOn(config)
    override val showWeeklyResetAnnouncement: Boolean get() = WEEKLY_RESET_ANNOUNCEMENT_ENABLED.isOn(config)

    /**
     * Compares the name with each DayOfWeek constant's name, ignoring case, so "Monday" and
     * "MONDAY" both match. An unset value, or a name that matches no constant, gives null.
     */
    override val weeklyResetDayOfWeek: DayOfWeek?
        get() = WEEKLY_RESET_DAY.getValue(config)?.let { day -> DayOfWeek.values().firstOrNull { it.name.equals(day, ignoreCase = true) } }

    /**
     * Falls back in three steps: the configured default if toPeriod knows it, otherwise the first
     * entry of timeSlices, otherwise WEEK. A default of "month" with slices ["today", "week"]
     * gives TODAY; with no known slices it gives WEEK. The default is not required to appear in
     * timeSlices.
     */
    override val defaultTimeSlice: SnsLeaderboardPeriod
        get() = toPeriod(DEFAULT_TIME_SLICE.getValue(config)) ?: timeSlices.firstOrNull() ?: SnsLeaderboardPeriod.WEEK

    /**
     * Used by both timeSlices and defaultTimeSlice; it matches exact lowercase only and returns
     * null for null or any other name.
     */
    private fun toPeriod(name: String?): SnsLeaderboardPeriod? = when (name) {
        "now" -> SnsLeaderboardPeriod.NOW
        "today" -> SnsLeaderboardPeriod.TODAY
        "week" -> SnsLeaderboardPeriod.WEEK
        "total" -> SnsLeaderboardPeriod.TOTAL
        else -> null
    }

    /**
     * The getters above only read through these descriptors; the descriptors themselves are built
     * once, when the class is first used.
     */
    companion object {
        private val GLOBAL_ENABLED = booleanExperimentOf("leaderboards.global.enabled", BooleanVariant.ON)
        /**
         * The declared list leaves out "now", although toPeriod accepts it.
         */
        private val TIME_SLICES = stringListExperimentOf("leaderboards.timeSlices", listOf("today", "week", "total"))
        /**
         * Declared as "week", which toPeriod maps to WEEK, the same value that the last fallback
         * uses.
         */
        private val DEFAULT_TIME_SLICE = stringExperimentOf("leaderboards.defaultTimeSlice", "week")
        private val MOST_POPULAR_ENABLED = booleanExperimentOf("leaderboards.mostPopular.enabled", BooleanVariant.ON)
        private val BATTLE_WINS_ENABLED = booleanExperimentOf("leaderboards.battleWins.enabled", BooleanVariant.OFF)
        private val LIVE_INDICATOR_ENABLED = booleanExperimentOf("leaderboards.liveIndicator.enabled", BooleanVariant.OFF)
        private val BATTLE_BUSTS_ENABLED = booleanExperimentOf("leaderboards.battleBusts.enabled", BooleanVariant.OFF)
        private val BATTLE_SNIPES_ENABLED = booleanExperimentOf("leaderboards.battleSnipes.enabled", BooleanVariant.OFF)
        private val LOCATION_DISPLAY_ENABLED = booleanExperimentOf("leaderboards.locationDisplay.enabled", BooleanVariant.OFF)
        private val IN_STREAM_ENABLED = booleanExperimentOf("leaderboards.inStream.enabled", BooleanVariant.OFF)
        private val CONTESTS_SWIPE_ENABLED = booleanExperimentOf("leaderboards.contests.swipe.enabled", BooleanVariant.OFF)
        private val CONTEST_SELF_PLACEMENT_ENABLED = booleanExperimentOf("leaderboards.contests.selfPlacement.enabled", BooleanVariant.OFF)
        private val CONTEST_COUNTDOWN_ENABLED = booleanExperimentOf("leaderboards.contests.countdown.enabled", BooleanVariant.OFF)
        private val NETWORK_TOP_DIAMONDS_ENABLED = booleanExperimentOf("leaderboards.networkTopDiamonds.enabled", BooleanVariant.OFF)
        /**
         * Declared with no value, like WEEKLY_RESET_DAY; this key and the image path key both have
         * to give a value for networkTopDiamonds to build a URL.
         */
        private val NETWORK_TOP_DIAMONDS_BASE_URL = stringExperimentOf("leaderboards.networkTopDiamonds.baseUrl")
        private val NETWORK_TOP_DIAMONDS_IMAGE_PATH = stringExperimentOf("leaderboards.networkTopDiamonds.coloredImagePath")
        private val PREVIOUS_WEEK_TOP_ENABLED = booleanExperimentOf("leaderboards.previousWeekTop.enabled", BooleanVariant.OFF)
        private val PREVIOUS_WEEK_TOP_MODAL_ENABLED = booleanExperimentOf("leaderboards.previousWeekTop.noticeModal.enabled", BooleanVariant.OFF)
        private val WEEKLY_RESET_ANNOUNCEMENT_ENABLED = booleanExperimentOf("leaderboards.weeklyReset.announcement.enabled", BooleanVariant.OFF)
        private val WEEKLY_RESET_DAY = stringExperimentOf("leaderboards.weeklyReset.dayOfWeek")
    }
}
