/*
 * Drives the battle start screen through Rx streams. A refresh trigger, the debounced search
 * filter and the shared battles config combine into one opponents list. filteredOpponents pairs
 * that list with display flags, and shouldShowSearch compares it to a size threshold. No list
 * appears until refreshOpponentsSubject emits at least once, because combineLatest waits for every
 * source. Opponent-load and settings failures are turned into maintenanceError or generalError
 * emissions. The one-shot actions (challenge, instant match, setting change) are kept in
 * disposables and report back through subjects.
 */
package io.wondrous.sns.battles.start

import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.emit
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.SnsUserDetails
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.option.Option

class BattlesStartViewModel @Inject constructor(
    val battlesRepository: BattlesRepository,
    configRepo: ConfigRepository
) : RxViewModel() {

    var userToChallenge: SnsUserDetails? = null

    /**
     * Starts with Option.none(), so the filter emits once without any typing and the first load
     * runs unfiltered.
     */
    val filtersSubject = BehaviorSubject.createDefault<Option<String>>(Option.none())
    /**
     * A filter value passes only after it stays unchanged for 600 ms, and a value equal to the
     * last one passed is dropped. A burst of typing therefore causes at most one reload.
     */
    private val filtersDebounced = filtersSubject
        .debounce(600, TimeUnit.MILLISECONDS)
        .distinctUntilChanged()

    // Shared by every config-derived stream below
    private val battlesConfig = configRepo.battlesConfig.replay().refCount()

    /**
     * Read from the shared config. When it is false, no opponents request is made at all.
     */
    val challengersListEnabled: Observable<Boolean> = battlesConfig.map { it.displayChallengersList }

    /**
     * Each emission re-runs the opponents query with the latest config and filter.
     */
    val refreshOpponentsSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * switchMap drops an in-flight query when a new refresh, config or filter value arrives, so
     * only the newest result is emitted. replay().refCount() shares one upstream between
     * filteredOpponents and shouldShowSearch and replays earlier lists to later subscribers.
     */
    private val opponents: Observable<List<SnsUserDetails>> =
        Observable.combineLatest(
            refreshOpponentsSubject,
            challengersListEnabled, filtersDebounced,
            Function3 { _: Unit, challengersListEnabled: Boolean, statusFilter: Option<String> ->
                challengersListEnabled to statusFilter
            }
        ).switchMap { (challengersListEnabled, statusFilter) ->
            if (challengersListEnabled) {
                // A filter whose orNull() is null or empty becomes a null query, so "" sends null
                // while "abc" sends "abc".
                val query = if (!statusFilter.orNull().isNullOrEmpty()) {
                    statusFilter.get()
                } else {
                    null
                }

                battlesRepository
                    .getOpponents("mutual", query)
                    .subscribeOn(Schedulers.io())
                    .doOnError {
                        // The error is classified here. The following onErrorReturnItem then swaps
                        // it for an empty list, so the switchMap stream survives and later
                        // refreshes still load.
                        if (it is TemporarilyUnavailableException) {
                            maintenanceError.emit()
                        } else {
                            generalError.emit()
                        }
                    }
                    .onErrorReturnItem(emptyList())
                    .toObservable()
            } else {
                // With the list disabled, subscribers see an empty list instead of a request.
                Observable.just(emptyList<SnsUserDetails>())
            }
        }
            .replay()
            .refCount()

    /**
     * Emits whenever the list or either flag changes. A config error in either flag stream turns
     * that flag into false.
     */
    val filteredOpponents: Observable<Pair<List<SnsUserDetails>, BattleOpponentsAdapterArgs>> =
        Observable.combineLatest(
            opponents,
            battlesConfig
                .map { it.startScreenWithSearchEnabled }
                .onErrorReturnItem(false),
            battlesConfig
                .map { it.startScreenConfig.statusConfig.enabled }
                .onErrorReturnItem(false),
            Function3 { opponents: List<SnsUserDetails>, shouldShowSearch: Boolean, shouldShowStatus: Boolean ->
                Pair(
                    opponents,
                    BattleOpponentsAdapterArgs(
                        shouldShowSearch = shouldShowSearch,
                        shouldShowStatus = shouldShowStatus
                    )
                )
            }
        )

    /**
     * Judged from the first opponents list only, because of take(1). With a threshold of 5, four
     * users give false and five give true.
     */
    val shouldShowSearch: Observable<Boolean> = opponents.take(1)
        .combineWith(battlesConfig.map { it.challengersListSearchMinItems }) { users, minimumThreshold ->
            users.size >= minimumThreshold
        }

    /**
     * On a failed read it emits generalError and completes without a value.
     */
    val acceptingChallengesSetting: Observable<Boolean> =
        battlesRepository.getUserSettings(null)
            .map { it.acceptingChallenges }
            .subscribeOn(Schedulers.io())
            .toObservable()
            .onErrorResumeNext(Function<Throwable, Observable<Boolean>> {
                generalError.emit()
                Observable.empty()
            })

    /**
     * Receives failures from both sendChallenge and createInstantMatch.
     */
    val battleChallengeError: PublishSubject<Throwable> = PublishSubject.create<Throwable>()

    val battleChallengeSentInfo: PublishSubject<OutgoingBattleChallengeInfo> =
        PublishSubject.create<OutgoingBattleChallengeInfo>()

    /**
     * maintenanceError fires only for TemporarilyUnavailableException from the opponents query.
     * generalError collects the other opponents failures and the settings read and write failures.
     */
    val maintenanceError: PublishSubject<Unit> = PublishSubject.create<Unit>()
    val generalError: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * The current streamer's stream client id, which the battle and match requests carry; the
     * dialog sets it from the broadcast screen before it sends one.
     */
    var streamClientId: Int = 0

    /**
     * Challenges [opponentId] to a battle under [tag]; the new challenge's id goes to
     * battleChallengeSentInfo, a failure to battleChallengeError.
     */
    fun sendChallenge(broadcastId: String, opponentId: String, tag: String, duration: Int?) {
        // There is no observeOn, so battleChallengeSentInfo and battleChallengeError emit on the
        // io thread, and subscribers receive them there unless they switch threads.
        disposables += battlesRepository.createBattle(broadcastId, streamClientId, opponentId, tag, duration)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { challengeId -> battleChallengeSentInfo.onNext(OutgoingBattleChallengeInfo(challengeId, false)) },
                { battleChallengeError.onNext(it) }
            )
    }

    /**
     * Asks for an instant match under [tag]. A match request has no challenge id, so the sent info
     * carries an empty one.
     */
    fun createInstantMatch(tag: String) {
        // Results arrive on the io thread, as in sendChallenge. The true flag lets listeners tell
        // a match request from a direct challenge.
        disposables += battlesRepository.createMatchMakingRequest(tag, streamClientId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { battleChallengeSentInfo.onNext(OutgoingBattleChallengeInfo("", true)) },
                { battleChallengeError.onNext(it) }
            )
    }

    /**
     * Saves whether the streamer accepts challenges; a failure emits generalError.
     */
    fun setUserAcceptingChallenges(accepting: Boolean) {
        // Success is ignored, and acceptingChallengesSetting is not re-read by this call, so it
        // keeps its earlier value.
        disposables += battlesRepository.setUserSetting(BattlesRepository.USER_SETTING_ACCEPTING_CHALLENGES, accepting)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { generalError.emit() })
    }
}
