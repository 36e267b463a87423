/*
 * Keeps the incoming-challenges screen's state in LiveData, each backed by a mutable twin written
 * here; _challengers is internal so other code in the module can fill it. Construction reads the
 * accepting-challenges setting and whether round durations are shown. getChallengerProfile turns
 * one challenge's extras into a profile. Rejecting only edits local state, while toggling and
 * cancelling go through the battles repository and report back through LiveData.
 */
package io.wondrous.sns.battles.challenges

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.exception.battles.InvalidBattleChallengeException
import io.wondrous.sns.data.model.battles.BattleChallengerProfile
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.rx.RxTransformer
import javax.inject.Inject

/**
 * The streamer's list of incoming battle challenges: loads each challenger's profile, keeps the
 * ids rejected so far (handed back to the caller, which answers them), toggles whether the
 * streamer accepts challenges, and cancels the streamer's own pending challenge or match search.
 */
class BattlesChallengesViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val battlesRepository: BattlesRepository,
    configRepository: ConfigRepository,
    private val transformer: RxTransformer
) : RxViewModel() {

    /** Challenge ids rejected in this screen, returned to the caller with the result. */
    val rejectedChallenges = ArrayList<String>()

    /** The streamer's own pending challenge; null while searching for a random opponent. */
    var outgoingChallengeId: String? = null

    internal val _challengers = MutableLiveData<List<BattleChallengerProfile>>()
    val challengers: LiveData<List<BattleChallengerProfile>> = _challengers

    private val _challengersError = MutableLiveData<Throwable>()
    val challengersError: LiveData<Throwable> = _challengersError

    private val _challengeCanceled = MutableLiveData<String>()
    val challengeCanceled: LiveData<String> = _challengeCanceled

    private val _acceptingChallengesSetting = MutableLiveData<Boolean>()
    val acceptingChallengesSetting: LiveData<Boolean> = _acceptingChallengesSetting

    private val _outgoingChallengeCancelled = MutableLiveData<Unit>()
    val outgoingChallengeCancelled: LiveData<Unit> = _outgoingChallengeCancelled

    private val _showDuration = MutableLiveData<Boolean>()
    val showDuration: LiveData<Boolean> = _showDuration

    init {
        // A failed read is ignored and leaves the setting unset; onAcceptChallenges then treats
        // the unset value as accepting.
        disposables += battlesRepository.getUserSettings(null)
            .compose(transformer.composeSingleSchedulers())
            .subscribe({ _acceptingChallengesSetting.value = it.acceptingChallenges }, { })

        // If the config fails, durations are hidden.
        disposables += configRepository.battlesConfig
            .map { it.differentTimeOptionsEnabled }
            .compose(transformer.composeObservableSchedulers())
            .subscribe({ _showDuration.value = it }, { _showDuration.value = false })
    }

    /**
     * Pairs the mini profile with the challenge details carried in extra. Errors are posted to
     * challengersError and still reach the caller's subscriber; postValue allows reporting from
     * whatever thread the repository finishes on.
     */
    internal fun getChallengerProfile(extra: BattlesChallengesExtra): Single<BattleChallengerProfile> =
        profileRepository.getMiniProfile(extra.userId, extra.broadcastId)
            .map { profile ->
                BattleChallengerProfile(
                    profile,
                    extra.challengeId,
                    SnsTag(extra.tag),
                    extra.roundDurationSeconds,
                    extra.wins
                )
            }
            .doOnError { _challengersError.postValue(it) }

    fun rejectChallenge(challengeId: String) {
        rejectedChallenges.add(challengeId)
        // Removes only the matching row. An id not in the list leaves the list as it was, but the
        // id is still recorded as rejected.
        _challengers.value = _challengers.value.orEmpty().filter { it.challengeId != challengeId }
        _challengeCanceled.value = challengeId
    }

    fun rejectAllChallenges() {
        val all = _challengers.value.orEmpty()
        all.forEach { rejectedChallenges.add(it.challengeId) }
        _challengers.value = emptyList()
        // Sends one cancel event carrying the last challenge's id, or empty text when the list was
        // empty. For example, challenges a, b, c add all three to rejectedChallenges, and
        // challengeCanceled gets c.
        _challengeCanceled.value = all.lastOrNull()?.challengeId.orEmpty()
    }

    /** Flips the streamer's accepting-challenges setting. */
    fun onAcceptChallenges() {
        // An unset value counts as accepting, so a tap before the setting loads turns accepting
        // off: null becomes true, and false is sent. On failure the earlier value is shown again.
        val accepting = !(_acceptingChallengesSetting.value ?: true)
        disposables += battlesRepository.setUserSetting(BattlesRepository.USER_SETTING_ACCEPTING_CHALLENGES, accepting)
            .compose(transformer.completableSchedulers())
            .subscribe({ _acceptingChallengesSetting.value = accepting }, {
                // The setting stays as it was; show it so
                _acceptingChallengesSetting.value = !accepting
            })
    }

    fun cancelOutgoingChallenge() {
        val challengeId = outgoingChallengeId
        // A known challenge id cancels that challenge. Without one, the streamer's matchmaking
        // request is cancelled instead.
        val cancel: Completable = if (challengeId != null) {
            battlesRepository.cancelBattleChallenge(challengeId)
                .doOnError {
                    // A challenge the server no longer knows counts as rejected
                    if (it is InvalidBattleChallengeException) rejectedChallenges.add(challengeId)
                }
        } else {
            battlesRepository.cancelMatchMakingRequest()
        }
        // Either way, success emits outgoingChallengeCancelled and a failure goes to
        // challengersError. An InvalidBattleChallengeException is both recorded as rejected and
        // reported as an error.
        disposables += cancel
            .compose(transformer.completableSchedulers())
            .subscribe({ _outgoingChallengeCancelled.value = Unit }, { _challengersError.value = it })
    }
}
