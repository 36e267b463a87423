/*
 * Turns the level catalog and one user's progress into view streams for the level progress screen.
 * Both sources are fetched on the io scheduler, split into success and error streams, and shared
 * with replay and refCount, so derived streams reuse one upstream subscription while any
 * subscriber remains. The selected group starts from a saved pick or the first current group, then
 * follows selectedLevelGroupSubject, and drives the rewards list.
 */
package io.wondrous.sns.levels.progress.common

import android.view.View
import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.selvetor.di.viewmodel.savedState
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.levels.progress.UserLevelGroup
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.levels.progress.UserLevelRewardItem
import javax.inject.Inject

class LevelProgressViewModel @Inject constructor(
    @TmgUserId userId: String,
    levelsSource: LevelProgressSource
) : ViewModel() {

    /**
     * Holds null until a selection has been written.
     */
    private var savedSelectedLevelGroupState: LevelGroup? by savedState<LevelGroup>(null)

    /**
     * Picks pushed here reach the selection only while selectedLevelGroupRewardsText or
     * rewardsForSelectedLevelGroup is subscribed, because a PublishSubject keeps nothing for later
     * subscribers.
     */
    val selectedLevelGroupSubject = PublishSubject.create<LevelGroup>()

    /**
     * How far the user is from their current level to the next, 0..1 (1 on the last level).
     */
    val userLevel: Observable<Float>

    val currentLevelTitle: Observable<String>
    val currentPoints: Observable<Long>
    val pointsToNextLevelVisibility: Observable<Int>

    /**
     * The points still needed and the name of the next level.
     */
    val pointsToNextLevelPair: Observable<Pair<Long, String>>
    val currentLevelBadgeUrl: Observable<String>
    val selectedLevelGroupRewardsText: Observable<String>

    val rewardsForSelectedLevelGroup: Observable<List<UserLevelRewardItem>>
    val currentUserLevelGroup: Observable<LevelGroup>

    /**
     * The groups of the catalog with the user's state in each, and the group to select.
     */
    val userLevelGroups: Observable<Pair<List<UserLevelGroup>, LevelGroup>>

    val onError: Observable<Throwable>

    init {
        // Sorting uses Level's natural order, which sets the order of groups and rewards
        // downstream. A replay without a size hands every emitted list to subscribers that join
        // while the stream is connected.
        val catalogResult = levelsSource.catalog()
            .subscribeOn(Schedulers.io())
            .map { levels -> levels.sorted() }
            .toResult()
            .replay()
            .refCount()

        val catalog = catalogResult
            .success()
            .replay()
            .refCount()

        val userLevelResult = levelsSource.userLevel(userId)
            .subscribeOn(Schedulers.io())
            .toResult()
            .replay()
            .refCount()

        val level: Observable<UserLevel> = userLevelResult
            .success()
            .replay()
            .refCount()

        // Emits the failure of either source, and nothing when both succeed.
        onError = Observable.merge(catalogResult.error(), userLevelResult.error())

        userLevel = level.map { progress ->
            if (progress.currentLevel.id == progress.nextLevel.id) {
                // On the last level the bar is simply filled
                1.0f
            } else {
                // Example: the current level needs 1000, the next needs 3000 and the user has
                // 1500, giving 500 of 2000, or 0.25. Totals outside that span are clamped, so 900
                // shows 0.
                val pointsInCurrentLevel = progress.totalPoints - progress.currentLevel.pointsRequired
                val pointsToNextLevel = progress.nextLevel.pointsRequired - progress.currentLevel.pointsRequired
                (pointsInCurrentLevel.toFloat() / pointsToNextLevel.toFloat()).coerceIn(0f, 1f)
            }
        }

        currentLevelTitle = level.map { progress -> progress.currentLevel.name }

        currentPoints = level.map { progress -> progress.totalPoints }

        // GONE on the last level, matching pointsToNextLevelPair, which emits nothing there.
        pointsToNextLevelVisibility = level
            .map { progress -> if (progress.currentLevel.id != progress.nextLevel.id) View.VISIBLE else View.GONE }

        // Example: the next level needs 3000 and the user has 2400, giving 600. A total already
        // past the requirement gives 0.
        pointsToNextLevelPair = level
            .filter { progress -> progress.currentLevel.id != progress.nextLevel.id }
            .map { progress ->
                Pair(
                    (progress.nextLevel.pointsRequired - progress.totalPoints).coerceAtLeast(0L),
                    progress.nextLevel.name
                )
            }

        // A level without a badge image emits nothing, so subscribers keep any earlier URL.
        currentLevelBadgeUrl = level
            .filter { progress -> progress.currentLevel.largeImageUrl != null }
            .map { progress -> progress.currentLevel.largeImageUrl!! }

        // Repeated progress within one group is dropped, and the latest group is replayed to late
        // subscribers. The selection takes only the first value, so later group changes don't move
        // it.
        currentUserLevelGroup = level
            .map { progress -> progress.currentLevel.group }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // The user's pick wins; until then the group of the current level is selected. A pick
        // saved before a configuration change is restored first.
        val selectedLevelGroup = Observable
            .merge(
                currentUserLevelGroup.take(1).map { group -> savedSelectedLevelGroupState ?: group },
                selectedLevelGroupSubject.hide()
            )
            .doOnNext { levelGroup -> savedSelectedLevelGroupState = levelGroup }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // Emits the selected group's name on each change of selection.
        selectedLevelGroupRewardsText = selectedLevelGroup
            .map { levelGroup -> levelGroup.name }

        // Groups keep the catalog order of their first level; hidden groups are not shown.
        userLevelGroups = Observable
            .combineLatest(
                catalog,
                level,
                currentUserLevelGroup,
                Function3<List<Level>, UserLevel, LevelGroup, Pair<List<UserLevelGroup>, LevelGroup>> { levels, progress, currentGroup ->
                    val groups = levels
                        .filterNot { it.isHidden }
                        .groupBy { it.group }
                        .map { (group, groupLevels) ->
                            val unlocked = groupLevels.filter { it.pointsRequired <= progress.totalPoints }
                            // A group is unlocked when any of its levels needs no more than the
                            // user's points. Its image comes from the last unlocked level in
                            // sorted order, or else from the first level. Example: levels needing
                            // 0, 500 and 1000 with 700 points use the 500 level's image.
                            UserLevelGroup(
                                levelGroup = group,
                                isUnlocked = unlocked.isNotEmpty(),
                                imageUrlOverride = (unlocked.lastOrNull() ?: groupLevels.first()).mediumImageUrl,
                                userLevelInGroup = progress.currentLevel.takeIf { it.group == group }?.name
                            )
                        }
                    // The saved pick is read only when the catalog, the progress or the current
                    // group emits, so a new pick shows here on the next such emission.
                    Pair(groups, savedSelectedLevelGroupState ?: currentGroup)
                }
            )

        // Every catalog level in the selected group, hidden ones included, adds its
        // rewardsForPoints for the user's total, each wrapped with that level. Nothing is emitted
        // until all three inputs have emitted.
        rewardsForSelectedLevelGroup = Observable
            .combineLatest(
                selectedLevelGroup,
                level,
                catalog,
                Function3<LevelGroup, UserLevel, List<Level>, List<UserLevelRewardItem>> { group, progress, levels ->
                    levels
                        .filter { it.group == group }
                        .flatMap { unlockedBy ->
                            unlockedBy.rewardsForPoints(progress.totalPoints).map { reward ->
                                UserLevelRewardItem(reward, unlockedBy, progress.totalPoints)
                            }
                        }
                }
            )
    }
}
