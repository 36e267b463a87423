/*
 * Implements two-argument combining steps for several features, with classId choosing the step:
 * reward tooltips and menus, next-guest, poll catalogs, photo taps, profile roadblock pages, video
 * gifts and scheduled shows. Arguments arrive as Any and are cast to the types each branch
 * expects, so a wrong type throws ClassCastException. A branch whose block ends with a cast of p2
 * returns p2 itself and only type-checks p1; ids 2 to 5, 17, 20, 21 and 28 work this way.
 */
package io.wondrous.sns.rewards

import io.wondrous.sns.data.config.PollsConfig
import io.wondrous.sns.data.config.RewardPlacementConfigV2
import io.wondrous.sns.data.config.ScheduledShowsConfig
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantEndMessage
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.data.model.rewards.matches
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.nextguest.NextGuestState
import io.wondrous.sns.polls.start.CatalogData
import io.wondrous.sns.profile.ProfilePhotoTapDestinationHelper
import io.wondrous.sns.profile.roadblock.ProfileRoadblockModulesProvider
import io.wondrous.sns.profile.roadblock.data.modules.ProfileRoadblockInfoModule
import io.wondrous.sns.profile.roadblock.data.modules.ProfileRoadblockSuccessModule
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.scheduledshows.create.CreateScheduledShowViewModel
import io.wondrous.sns.scheduledshows.list.ScheduledShowState
import sns.option.Option
import sns.profile.edit.config.ProfileEditModuleConfig
import sns.profile.edit.page.adapter.ProfileEditPageItem
import sns.rewards.RewardProvider
import java.util.Calendar
import java.util.LinkedHashMap

class RewardsMenuViewModelLambda8(private val classId: Int) : Function2<Any, Any, Any> {

    /**
     * Always selects id 9, the profile roadblock step.
     */
    constructor(provider: ProfileRoadblockModulesProvider) : this(9)

    override fun invoke(p1: Any, p2: Any): Any =
        when (classId) {
            0 -> {
                p1 as Boolean
                p2 as RewardPlacementConfigV2
                TooltipData(p1, p2.hardDismissTooltipAfterMillis, p2.dismissTooltipAfterMillis)
            }
            1 -> {
                p1 as NextGuestContestantEndMessage
                Pair(p1, p2 as Int)
            }
            2, 3 -> {
                p1 as Unit
                p2 as NextGuestState
            }
            4, 5 -> {
                p1 as Unit
                p2 as NextGuestJoinState
            }
            6 -> Pair(p1 as Int, p2 as LinkedHashMap<*, *>)
            7 -> {
                p2 as PollsConfig
                CatalogData(
                    p1 as LinkedHashMap<String, List<VideoGiftProduct>>,
                    p2.variablePricingEnabled,
                    p2.initialVariablePrice
                )
            }
            8 -> {
                p1 as Boolean
                p2 as ProfilePhotoTapDestinationHelper.PhotoTapDestination

                // A true flag forces NONE; otherwise the given destination is kept.
                if (p1) {
                    ProfilePhotoTapDestinationHelper.PhotoTapDestination.NONE
                } else {
                    p2
                }
            }
            9 -> run {
                val profile: Profile = p1 as Profile
                val modules = p2 as List<ProfileEditModuleConfig>

                // Only modules that are enabled and applicable to the profile are kept. A
                // non-empty result is framed by an info module first and a success module last.
                // Only the config modules get true as the second ProfileEditPageItem argument: two
                // applicable modules give [info, m1, m2, success] with flags [false, true, true,
                // false]. An empty result stays empty, with no framing.
                val filteredModules = modules.filter { module -> module.enabled && module.isApplicableTo(profile) }
                val profileRoadblockModules = if (filteredModules.isEmpty()) {
                    filteredModules
                } else {
                    filteredModules
                        .toMutableList()
                        .apply {
                            add(0, ProfileRoadblockInfoModule())
                            add(ProfileRoadblockSuccessModule())
                        }
                }

                profileRoadblockModules.map {
                    ProfileEditPageItem(
                        it,
                        it !is ProfileRoadblockInfoModule && it !is ProfileRoadblockSuccessModule
                    )
                }
            }
            10 -> run {
                val gifts = p1 as List<VideoGiftProduct>
                val placementConfig = p2 as RewardPlacementConfigV2
                // Math.random returns values in [0, 1). With a chanceToShow of 0.3, a draw of 0.25
                // shows a free gift and a draw of 0.7 throws. A chance of 0 always throws. If no
                // gift is a free offer, random() throws NoSuchElementException.
                val chance = placementConfig.chanceToShow
                val randomValue = Math.random()
                if (randomValue < chance) {
                    gifts
                        .filter { it.isFreeOffer }
                        .random()
                } else {
                    throw Exception("no video gifts available for this conversation because random value was less than $chance.")
                }
            }
            11 -> Pair(p1 as RewardProvider, p2 as VideoGiftProduct)
            12 -> {
                p1 as RewardPlacementConfigV2
                p2 as List<RewardProvider>

                // Keeps the menuOffers order, takes the first provider matching each title and
                // skips titles with no match; offers [x, y] with only y matched give one provider.
                p1.menuOffers.mapNotNull { title ->
                    p2.firstOrNull { provider -> provider.type.matches(title) }
                }
            }
            13 -> {
                p1 as RewardPlacementConfigV2
                p2 as List<RewardProvider>

                // Computes the same condition as showMenuIcon in RewardsMenuViewModel.
                p1.iconPaths.isNotEmpty() && p2.isNotEmpty() &&
                    (p2.size > 1 || p2.first().type.category != RewardType.CATEGORY_VIDEO)
            }
            // Uses the same ordering as offerProviderItems: dotted names win when present, and
            // distinct removes repeats.
            14 -> {
                p1 as List<String>
                p2 as List<RewardProvider>

                (p1.filter { it.contains('.') }
                    .takeIf { it.isNotEmpty() }
                    ?: p1)
                    .flatMap { providerName -> p2.filter { it.type.matches(providerName) } }
                    .distinct()
            }
            15, 16 -> Pair(p1 as String, p2 as Option<*>)
            17 -> {
                p1 as Unit
                p2 as CreateScheduledShowViewModel.DatePicked
            }
            18 -> {
                p1 as CreateScheduledShowViewModel.DatePicked
                p2 as CreateScheduledShowViewModel.TimePicked

                // Starts from the current time, so seconds and milliseconds keep their current
                // values. DatePicked.month goes straight into Calendar.MONTH, which counts from 0.
                Calendar.getInstance().apply {
                    set(Calendar.YEAR, p1.year)
                    set(Calendar.MONTH, p1.month)
                    set(Calendar.DAY_OF_MONTH, p1.dayOfMonth)

                    set(Calendar.HOUR_OF_DAY, p2.hour)
                    set(Calendar.MINUTE, p2.minute)
                }
            }
            19 -> {
                p1 as Throwable
                p2 as ScheduledShowsConfig
                Pair(p1, p2)
            }
            20 -> {
                p1 as Unit
                p2 as CreateScheduledShowViewModel.TimePicked
            }
            21 -> {
                p1 as Unit
                p2 as ScheduledShowState
            }
            22 -> {
                p1 as Unit
                p2 as ScheduledShowState
                // Flips the subscription flag and keeps the show and the favorite flag.
                ScheduledShowState(p2.show, !p2.isSubscribed, p2.isStreamerFavorite)
            }
            23 -> {
                p1 as Long
                p2 as ScheduledShowState
                val show = p2.show
                // Adds p1 to the show's start timestamp and pairs the sum with the show; a start
                // of 1000 and a p1 of 500 give 1500.
                Pair(show, p1 + show.startTimestamp)
            }
            24 -> {
                p1 as UserProfileResult
                p2 as ScheduledShowState
                // Replaces the favorite flag with the profile result's following value.
                ScheduledShowState(p2.show, p2.isSubscribed, p1.following)
            }
            25 -> {
                p1 as Unit
                (p2 as ScheduledShowState).show
            }
            26 -> {
                p1 as ScheduledShowState
                p2 as String
                val show = p1.show
                // Pairs the show with whether its streamerId equals the given string.
                Pair(show, show.streamerId == p2)
            }
            27 -> Pair(p1 as ScheduledShowState, p2 as String)
            28 -> {
                p1 as ScheduledShowState
                p2 as ScheduledShowState
            }
            else -> Pair(p1 as ScheduledShowState, p2 as String)
        }
}
