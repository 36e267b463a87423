/*
 * Holds many small mapping functions in one class, chosen by the integer classId given at
 * construction. Each invoke call casts its single argument to the type that branch expects and
 * returns a derived value. These values cover config flags, leaderboard slices and spinner lists,
 * profile fields, Result wrappers and level image lists. The id must match the type of the value
 * passed in, or the cast throws ClassCastException.
 */
package io.wondrous.sns.levels.info

import com.meetme.util.time.DayOfWeek

import io.reactivex.Notification
import io.wondrous.sns.data.SingleSelectItems
import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.config.LeaderboardConfig
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.contests.SnsContest
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle
import io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel
import io.wondrous.sns.levels.info.viewer.ViewerLevelsGroupsInfo
import io.wondrous.sns.levels.progress.UserLevelGroup

import sns.option.toOption

class LevelsInfoViewModelExternalSyntheticLambda0(val classId: Int) : (Any) -> Any? {

    /**
     * This constructor ignores the view model and always selects branch 6.
     */
    constructor(model: LeaderboardMainViewModel) : this(6)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any): Any? {
        return when (classId) {
            0 -> (o as ChallengesConfig).enabled
            1 -> {
                val style = (o as SnsContest).style
                LeaderboardStyle(style.winners, style.primaryColor, style.secondaryColor)
            }
            2 -> (o as Profile).tmgUserId
            3 -> (o as Iterable<*>).map { (it as SnsVideo).objectId }
            4 -> (o as LeaderboardConfig).liveIndicatorEnabled
            // When from returns null for the configured default slice, TODAY is used.
            5 -> LeaderboardSlice.from((o as LeaderboardConfig).defaultTimeSlice) ?: LeaderboardSlice.TODAY
            6 -> listOf(
                LeaderboardMainViewModel.addHeaderIfNotEmpty(
                    sns.core.R.string.sns_leaderboard_type_gloabl_name,
                    o as List<LeaderboardSpinnerItem>
                )
            )
            7 -> (o as SingleSelectItems<*>).selected.toOption()
            8 -> {
                val config = o as LeaderboardConfig
                // True only when the announcement is switched on and a reset day is set.
                config.showWeeklyResetAnnouncement && config.weeklyResetDayOfWeek != null
            }
            9 -> (o as LeaderboardConfig).weeklyResetDayOfWeek
            10 -> LeaderboardMainViewModel.ResetAnnouncementState.Show(o as DayOfWeek)
            11 -> (o as LeaderboardConfig).isLocationDisplayEnabled
            12 -> {
                val lists = o as List<List<LeaderboardSpinnerItem>>
                // A single list is shown without its headers.
                if (lists.size == 1) {
                    lists[0].filter { it !is LeaderboardSpinnerItem.Header }
                } else {
                    // Merged lists are padded with an empty view at both ends
                    val items = lists.flatten().toMutableList()
                    // Padding is skipped when every list is empty. Two lists of 2 and 3 items
                    // become 7 items, with EmptyView first and last.
                    if (items.isNotEmpty()) {
                        val view = LeaderboardSpinnerItem.EmptyView
                        items.add(0, view)
                        items.add(items.size, view)
                    }
                    items
                }
            }
            13 -> (o as LeaderboardConfig).timeSlices.mapNotNull { LeaderboardSlice.from(it) }
            14 -> (o as LeaderboardConfig).isLocationDisplayEnabled
            15 -> {
                val url = (o as LevelsConfig).grantedXpBgUrl
                // A missing URL becomes a failed Result. Branch 22 tests this Result for success,
                // and branch 16 unwraps it, giving null for the failure.
                if (url == null) Result.failure<String>(NullPointerException()) else Result.success(url)
            }
            16 -> (o as Result<*>).getOrNull() as String?
            17 -> (o as Notification<*>).isOnError
            18 -> SnsException("Error fetching user profile", (o as Notification<*>).error)
            19 -> (o as Profile).profilePicSquare != null
            20 -> (o as Profile).profilePicSquare
            21 -> Profiles.formatFirstName((o as Profile).firstName)
            22 -> (o as Result<*>).isSuccess
            23 -> (o as LevelsConfig).shouldShowGrantedXp
            // Levels are sorted and the first level of each group id is kept. Only then are hidden
            // ones dropped, so a group whose first level is hidden is left out even if its later
            // levels are visible.
            24 -> (o as LevelCatalog).streamer
                .sorted()
                .distinctBy { it.group.id }
                .filter { !it.isHidden }
                .mapNotNull { it.smallImageUrl }
            25 -> {
                // Any error here becomes an empty list.
                o as Throwable
                emptyList<Any>()
            }
            // Keeps the highest level of each group and drops hidden levels or those lacking a
            // medium image. At most the last five groups are returned, ordered by their first
            // sorted level, so seven qualifying groups give the final five.
            26 -> (o as LevelCatalog).viewer
                .asSequence()
                .sorted()
                .groupBy { it.group.id }
                // highest level of each group
                .map { it.value.last() }
                .filter { !it.isHidden && it.mediumImageUrl != null }
                .takeLast(5)
                .map { ViewerLevelsGroupsInfo(it.id, it.mediumImageUrl!!) }
                .toList()
            27 -> {
                o as Throwable
                emptyList<Any>()
            }
            // Any id not listed, such as values above 28, falls to the last branch. It filters out
            // user level groups whose group is hidden.
            28 -> (o as LevelGroup).name
            else -> (o as List<*>).filter { !(it as UserLevelGroup).levelGroup.isHidden }
        }
    }
}
