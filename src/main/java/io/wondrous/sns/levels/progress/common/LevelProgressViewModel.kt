package io.wondrous.sns.levels.progress.common

import android.view.View
import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.selvetor.di.viewmodel.savedState
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.levels.progress.UserLevelRewardItem
import javax.inject.Inject

class LevelProgressViewModel @Inject constructor(
    @TmgUserId userId: String,
    levelsSource: LevelProgressSource
) : ViewModel() {

    /**
     * Holds LevelGroup.NONE until a selection has been written.
     */
    private var savedSelectedLevelGroupState: LevelGroup by savedState(LevelGroup.NONE)
    /**
     * A PublishSubject replays nothing, so a selection pushed before anything subscribes is lost.
     */
    val selectedLevelGroupSubject = PublishSubject.create<LevelGroup>()

    val userLevel: Observable<UserLevelProgress>

    val currentLevelTitle: Observable<String>
    val currentPoints: Observable<Long>
    val pointsToNextLevelVisibility: Observable<Int>
    val pointsToNextLevelPair: Observable<Pair<CharSequence, CharSequence>>
    val currentLevelBadgeUrl: Observable<String>
    val selectedLevelGroupRewardsText: Observable<String>

    val rewardsForSelectedLevelGroup: Observable<List<UserLevelRewardItem>>
    val currentUserLevelGroup: Observable<LevelGroup>
    val userLevelGroups: Observable<List<LevelGroup>>

    val onError: Observable<Throwable>

    /**
     * doOnNext runs once per subscriber, so the saved state is written only while a
     * selection-based stream is subscribed, and once for each of them.
     */
    init {
        // Every selection is remembered in the saved state
        val selectedLevelGroup = selectedLevelGroupSubject
            .hide()
            .doOnNext { levelGroup -> savedSelectedLevelGroupState = levelGroup }

        // replay().refCount() shares one upstream subscription between the success and error
        // branches. When every subscriber leaves, the next subscriber starts the source again.
        val catalogResult = levelsSource.catalog()
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(Function { t: Throwable -> Observable.error<LevelCatalog>(t) })
            .toResult()
            .replay()
            .refCount()

        val catalog = catalogResult
            .success()
            .replay()
            .refCount()

        val catalogRewards = catalog
            .map { levelCatalog -> levelCatalog.levels.flatMap { level -> level.rewards } }

        val userLevelResult = levelsSource.userLevel(userId)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(Function { t: Throwable -> Observable.error<UserLevelProgress>(t) })
            .toResult()
            .replay()
            .refCount()

        this.userLevel = userLevelResult
            .success()
            .replay()
            .refCount()

        this.currentLevelTitle = userLevel
            .map { progress -> progress.level.name }

        this.currentPoints = userLevel
            .map { progress -> progress.level.points }

        this.pointsToNextLevelVisibility = userLevel
            .map { progress -> if (progress.level.pointsToNextLevel != null) View.VISIBLE else View.GONE }

        // With no next level, the second value is an empty string.
        this.pointsToNextLevelPair = userLevel
            .map { progress ->
                val level = progress.level
                Pair<CharSequence, CharSequence>(level.name, level.pointsToNextLevel?.level?.name ?: "")
            }

        // Emits only for tier 2 and above. A null tier or a tier of 1 or less emits nothing, so
        // subscribers keep any earlier URL.
        this.currentLevelBadgeUrl = userLevel
            .filter { progress ->
                val levelTier = progress.level.levelTier
                levelTier != null && levelTier > 1
            }
            .map { progress -> progress.level.badgeUrl }

        this.selectedLevelGroupRewardsText = selectedLevelGroup
            .map { levelGroup -> levelGroup.name }

        // combineLatest emits nothing until a group has been selected and the user level and
        // catalog have both arrived.
        this.rewardsForSelectedLevelGroup = Observable
            .combineLatest(
                selectedLevelGroup,
                userLevel,
                catalog,
                Function3<LevelGroup, UserLevelProgress, LevelCatalog, List<UserLevelRewardItem>> { group, progress, levelCatalog ->
                    levelCatalog.levels
                        .flatMap { level -> level.rewards }
                        .filter { reward -> reward.group == group }
                        .map { reward ->
                            UserLevelRewardItem(reward, progress.claimedRewardIds.contains(reward.rewardId))
                        }
                }
            )

        val userRewards = Observable
            .combineLatest(
                catalogRewards,
                userLevel,
                catalog,
                Function3<List<LevelReward>, UserLevelProgress, LevelCatalog, List<UserLevelRewardItem>> { rewards, progress, _ ->
                    rewards.map { reward ->
                        UserLevelRewardItem(reward, progress.claimedRewardIds.contains(reward.rewardId))
                    }
                }
            )
            .distinctUntilChanged()
            .replay()
            .refCount()

        // distinct() keeps first-occurrence order, e.g. [A, A, B, A] gives [A, B].
        val rewardGroups = userRewards
            .map { rewards -> rewards.map { it.reward.group }.distinct() }
            .replay()
            .refCount()

        // The group of the first reward the user has not claimed yet
        val currentUserLevelGroupResult = Observable
            .combineLatest(
                userLevel,
                userRewards,
                BiFunction<UserLevelProgress, List<UserLevelRewardItem>, LevelGroup> { progress, rewards ->
                    rewards.firstOrNull { !progress.claimedRewardIds.contains(it.reward.rewardId) }
                        ?.reward
                        ?.group
                        ?: LevelGroup.NONE
                }
            )
            .toResult()
            .distinctUntilChanged()
            .replay()
            .refCount()

        this.currentUserLevelGroup = currentUserLevelGroupResult
            .success()
            .replay()
            .refCount()

        // The saved selection is read only when currentUserLevelGroup or rewardGroups emits. A new
        // selection on its own does not recompute this list.
        this.userLevelGroups = Observable
            .combineLatest(
                currentUserLevelGroup,
                rewardGroups,
                BiFunction<LevelGroup, List<LevelGroup>, List<LevelGroup>> { currentGroup, groups ->
                    // Only show the groups when the current or the saved group is one of them
                    if (groups.contains(currentGroup) || groups.contains(savedSelectedLevelGroupState)) {
                        groups
                    } else {
                        emptyList()
                    }
                }
            )
            .distinctUntilChanged()

        // The three error branches share their upstream with the value streams above, so
        // subscribing here does not request the sources again while those are subscribed.
        this.onError = Observable.merge(
            catalogResult.error(),
            userLevelResult.error(),
            currentUserLevelGroupResult.error()
        )
    }

    companion object
}
