/*
 * Backs the battle duration picker: config options become the list and a one-time default
 * position, and each find click turns the latest pushed position into minutes, stores them for the
 * user and emits them. A click before any position has been pushed emits nothing, because the
 * position arrives via withLatestFrom.
 */
package io.wondrous.sns.battles.duration

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.battles.prefs.BattlesLastChosenTimeOptionPreference
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import javax.inject.Inject

class BattlesDurationViewModel @Inject constructor(
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository,
    lastChosenTimeOptionPreference: BattlesLastChosenTimeOptionPreference
) : ViewModel() {

    val durationSelectedPosition: PublishSubject<Int> = PublishSubject.create()
    val findClicked: PublishSubject<Unit> = PublishSubject.create()
    val durations: Observable<List<Int>>
    val currentUserId: Observable<String>
    val defaultSelectedPosition: Observable<Int>
    val durationOptionSelected: Observable<Int>
    val canProceed: Observable<Boolean>

    init {
        // Shared so that durations and the min and max streams reuse one config subscription while
        // any of them is subscribed.
        val battlesConfig = configRepository.battlesConfig
            .replay()
            .refCount()

        durations = battlesConfig
            .map { it.timeDurationOptions }
            .replay()
            .refCount()

        val durationMinutes: Observable<Int> = battlesConfig
            .map { it.timeDurationOptions.minOrNull() ?: 0 }
        val durationMaxMinutes: Observable<Int> = battlesConfig
            .map { it.timeDurationOptions.maxOrNull() ?: 0 }

        // replay(1) hands the latest id to later subscribers, such as the take(1) in the find
        // path, without a new lookup.
        currentUserId = profileRepository.currentUserId()
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()

        // Last duration the current user chose, read from preferences
        val lastChosenOption: Observable<Int> = currentUserId
            .switchMapSingle { lastChosenTimeOptionPreference.get(it) }
            .subscribeOn(Schedulers.io())

        defaultSelectedPosition = Observable
            .combineLatest(
                durationMaxMinutes,
                durations,
                durationMinutes,
                lastChosenOption,
                Function4<Int, List<Int>, Int, Int, Int> { maxMinutes, durationOptions, minutes, lastChosen ->
                    when {
                        // Example: options [5, 8] with no stored choice give min 5 >= 8/2, so the
                        // last index 1; options [3, 5, 10] give 3 < 5, so index 0.
                        lastChosen > 0 && lastChosen in durationOptions ->
                            durationOptions.indexOf(lastChosen)
                        // Empty options make min and max 0, so this yields -1, which the
                        // NO_POSITION filter below drops; take(1) then keeps only the first usable
                        // default.
                        minutes >= maxMinutes / 2 -> durationOptions.size - 1
                        else -> 0
                    }
                }
            )
            .filter { it != RecyclerView.NO_POSITION }
            .take(1)

        durationOptionSelected = findClicked
            .switchMap {
                durations.take(1)
            }
            .withLatestFrom(durationSelectedPosition, BiFunction<List<Int>, Int, Int> { opts, position ->
                opts[position]
            })
            .switchMap { minutes ->
                currentUserId
                    .take(1)
                    .map { userId ->
                        lastChosenTimeOptionPreference.set(userId, minutes)
                        // Storing the minutes lets a later default selection start at this option
                        // for the same user.
                        minutes
                    }
            }

        canProceed = durationSelectedPosition
            .map { it != RecyclerView.NO_POSITION }
    }
}
