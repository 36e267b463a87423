/*
 * Models the rows a leaderboard spinner can show: section headers, contest entries, global
 * leaderboards and an empty placeholder. Global rows split into Default, whose images are all
 * local resources, and Network, which carries a network name and an optional image URL. The
 * companion holds the five fixed Default rows as shared instances, and the package's comparators
 * order Contest rows by their contest's end time.
 */
package io.wondrous.sns.leaderboard

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.wondrous.sns.data.contests.SnsContest
import io.wondrous.sns.data.model.SnsLeaderboardType
import sns.core.R

/**
 * Sealed, so a when over its subtypes can be exhaustive without an else branch.
 */
sealed class LeaderboardSpinnerItem {

    data class Header(@StringRes val stringResId: Int) : LeaderboardSpinnerItem()

    /**
     * Pairs the contest with whether the viewer has clicked its banner; as a data class, a
     * different flag makes an otherwise identical row unequal.
     */
    data class Contest(
        val snsContest: SnsContest,
        val isBannerClickedByViewer: Boolean
    ) : LeaderboardSpinnerItem()

    /**
     * Both subtypes expose the leaderboard type, a background color and an icon, so code drawing
     * those shared parts can take any Global.
     */
    sealed class Global : LeaderboardSpinnerItem() {
        abstract val leaderboardType: SnsLeaderboardType

        @get:ColorRes
        abstract val imageBackgroundResourceId: Int

        @get:DrawableRes
        abstract val imageResourceId: Int

        /**
         * coloredImageResourceId is a local drawable, whereas Network supplies its colored image
         * as a nullable URL.
         */
        data class Default(
            override val leaderboardType: SnsLeaderboardType,
            @ColorRes override val imageBackgroundResourceId: Int,
            @DrawableRes override val imageResourceId: Int,
            @DrawableRes val coloredImageResourceId: Int,
            @StringRes val textResourceId: Int,
            val logsMarker: String
        ) : Global()

        /**
         * coloredImageUrl may be null, so consumers must handle a Network row with no colored
         * image.
         */
        data class Network(
            override val leaderboardType: SnsLeaderboardType,
            @ColorRes override val imageBackgroundResourceId: Int,
            @DrawableRes override val imageResourceId: Int,
            val logsMarker: String,
            @StringRes val textResourceId: Int,
            val networkName: String,
            val coloredImageUrl: String?
        ) : Global()
    }

    /**
     * The two private values below are shared by all three battle rows, which differ only in type,
     * colored icon, text and logsMarker.
     */
    companion object {
        @ColorRes private val battleChallengerBlue = sns.battles.res.R.color.sns_battle_challenger_blue

        @DrawableRes private val vsLeaderboardIcon = R.drawable.sns_ic_vs_leaderboard

        @JvmField
        val MOST_POPULAR = Global.Default(
            leaderboardType = SnsLeaderboardType.POPULAR,
            imageBackgroundResourceId = R.color.sns_broadcast_follow_badge,
            imageResourceId = R.drawable.sns_ic_star_white_micro,
            coloredImageResourceId = R.drawable.sns_ic_leader_popular,
            textResourceId = R.string.sns_leaderboard_tab_most_popular,
            logsMarker = "popular"
        )
        @JvmField
        val TOP_DIAMONDS = Global.Default(
            leaderboardType = SnsLeaderboardType.DIAMONDS,
            imageBackgroundResourceId = R.color.sns_diamond_count_view_color,
            imageResourceId = R.drawable.sns_ic_list_diamond_white,
            coloredImageResourceId = R.drawable.sns_ic_leader_diamond,
            textResourceId = R.string.sns_leaderboard_tab_top_diamonds,
            logsMarker = "diamonds"
        )
        @JvmField
        val BATTLE_WINS = Global.Default(
            leaderboardType = SnsLeaderboardType.BATTLE_WINS,
            imageBackgroundResourceId = battleChallengerBlue,
            imageResourceId = vsLeaderboardIcon,
            coloredImageResourceId = R.drawable.sns_ic_vs_colored,
            textResourceId = R.string.sns_leaderboard_battle_wins,
            logsMarker = "battle_wins"
        )

        @JvmField
        val BATTLE_BUSTS = Global.Default(
            leaderboardType = SnsLeaderboardType.BATTLE_BUSTS,
            imageBackgroundResourceId = battleChallengerBlue,
            imageResourceId = vsLeaderboardIcon,
            coloredImageResourceId = R.drawable.sns_ic_battles_streak_buster,
            textResourceId = R.string.sns_leaderboard_battle_streak_busts,
            logsMarker = "battle_streak_busts"
        )
        @JvmField
        val BATTLE_SNIPES = Global.Default(
            leaderboardType = SnsLeaderboardType.BATTLE_SNIPES,
            imageBackgroundResourceId = battleChallengerBlue,
            imageResourceId = vsLeaderboardIcon,
            coloredImageResourceId = R.drawable.sns_ic_battles_streak_snipe,
            textResourceId = R.string.sns_leaderboard_battle_streak_snipes,
            logsMarker = "battle_streak_snipes"
        )
    }

    /**
     * A single shared instance, since it carries no data.
     */
    object EmptyView : LeaderboardSpinnerItem()
}
