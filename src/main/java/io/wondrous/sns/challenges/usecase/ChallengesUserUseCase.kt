/*
 * Works out whose challenges are shown, from the passed UserInfo and the profile repository, and
 * whether the current user is only viewing them. userId and the current id give isViewer, which
 * feeds displayMode and then showStreamerInfo, and also gates the profile lookup behind
 * titleNameOption. replay().refCount() lets subscribers share one upstream subscription, which is
 * released when the last subscriber disposes.
 */
package io.wondrous.sns.challenges.usecase

import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.data.SnsProfileRepository
import javax.inject.Inject
import sns.option.Option
import sns.option.toOption

class ChallengesUserUseCase @Inject constructor(
    private val profileRepository: SnsProfileRepository,
    private val userInfo: UserInfo
) {

    val userId: Observable<String>

    /* Determines how we will display challenges */
    val displayMode: Observable<ChallengeDisplayMode>

    val showStreamerInfo: Observable<Option<UserInfo.Role>>

    val titleNameOption: Observable<Option<String>>

    init {
        val currentUserId = profileRepository.currentUserId()
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

        val infoUserId = userInfo.userId
        // A null or empty UserInfo id falls back to the current user, which always gives the
        // STREAMER mode.
        userId = if (infoUserId.isNullOrEmpty()) currentUserId else Observable.just(infoUserId)

        // true when the challenges shown belong to another user than the current one
        val isViewer = Observable.combineLatest(currentUserId, userId) { currentUserId, userId ->
            val viewerId = if (currentUserId.isNullOrEmpty()) userId else currentUserId

            // An empty current id makes viewerId equal userId, so the result is false; with
            // current "a" and shown "b" it is true, giving VIEWER.
            viewerId != userId
        }
            .replay().refCount()

        displayMode = isViewer
            .map { viewer -> if (viewer) ChallengeDisplayMode.VIEWER else ChallengeDisplayMode.STREAMER }
            .replay()
            .refCount()

        showStreamerInfo = displayMode
            .map(ChallengeDisplayMode::displayStreamerInfo)
            .switchIfTrueOrElseEmptyOption {
                Observable.just(userInfo.role.toOption())
            }

        titleNameOption = isViewer
            .switchIfTrueOrElseEmptyOption {
                // switchMap drops a pending lookup when userId changes; firstOrError keeps only
                // the first profile emission, so later profile updates leave the title unchanged,
                // and a profile stream that completes empty becomes an error.
                userId.switchMap { userId ->
                    profileRepository.getProfile(userId)
                        .firstOrError()
                        .toObservable()
                        .map { user -> user.firstName.toOption() }
                }
            }
    }
}
