/*
 * Backs the edit screen for one social media account. The injected SocialMediaInfo supplies the
 * platform and the stored name, and the view pushes typed text, save clicks and delete clicks into
 * the three subjects. Save and delete each take the cached user id, call the profile repository on
 * the io scheduler, and emit an UpdateUserNameInfo that feeds the success and failure streams. The
 * button and error visibility streams are built from those subjects and results.
 */
package io.wondrous.sns.socialmedia

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SocialMediaInfo

import javax.inject.Inject
import javax.inject.Named

class SocialMediaInputViewModel @Inject constructor(
    @Named val socialMediaInfo: SocialMediaInfo,
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository
) : ViewModel() {

    val socialMediaName = Observable.just(socialMediaInfo.title)

    val userName = Observable.just(socialMediaInfo.userName)

    /**
     * cache() runs the user id lookup once and reuses its value for every later save or delete.
     */
    private val currentUserId = profileRepository.currentUserId()
            .subscribeOn(Schedulers.io())
            .cache()

    val userNameSubject = PublishSubject.create<String>()

    val onSaveClickedSubject = PublishSubject.create<Unit>()

    val onDeleteClickedSubject = PublishSubject.create<Unit>()

    /**
     * Maximum user name length for this platform, read from the socials config.
     */
    val userNameLength: Observable<Int> =
        configRepository.socialsConfig
            .map { it.getMaxUserNameLength(socialMediaInfo.platform) }
            .subscribeOn(Schedulers.io())

    private val deleteSocialMedia = onDeleteClickedSubject
            .switchMap { currentUserId }
            .switchMap {
                profileRepository.deleteSocialMedia(it, socialMediaInfo.platform)
                    .andThen(Observable.just(UpdateUserNameInfo(socialMediaInfo.platform, "")))
                    .subscribeOn(Schedulers.io())
                    .toResult()
            }
            .replay()
            .refCount()

    private val deleteSocialMediaFailed = deleteSocialMedia.error()
            .replay()
            .refCount()

    val deleteVisible: Observable<Boolean> = Observable.merge(
        userNameSubject.map { socialMediaInfo.userName.isNotEmpty() },
        onDeleteClickedSubject.map { false }
    )
        // show the delete button again when deleting wasn't successful
        .mergeWith(deleteSocialMediaFailed.map { true })

    private val updateSocialMediaUserName = onSaveClickedSubject
            .switchMap { currentUserId }
            .withLatestFrom(
                userNameSubject.map { it.trim() },
                BiFunction<String, String, Pair<String, String>>(::Pair)
            )
            .switchMap { pair ->
                return@switchMap profileRepository.updateSocialMedia(
                    pair.first, socialMediaInfo.platform, pair.second
                )
                    .andThen(
                        Observable.just(
                            UpdateUserNameInfo(
                                socialMediaInfo.platform,
                                pair.second
                            )
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .toResult()
            }
            .replay()
            .refCount()

    val updateSucceed = updateSocialMediaUserName.success()
        .mergeWith(deleteSocialMedia.success())

    val updateFailed = updateSocialMediaUserName.error()
        .mergeWith(deleteSocialMediaFailed)

    // hide it when user starts editing
    val errorVisible = updateFailed.map { true }
        .mergeWith(userNameSubject.map { false })

    /**
     * Example: stored name "abc" and typed "abcd" give true; clicking save hides the button until
     * a result arrives, then shows it again while the text still differs. Nothing is emitted
     * before the first typed text.
     */
    val saveButtonVisible = Observable.combineLatest(
        userNameSubject.map { it != socialMediaInfo.userName && it.isNotEmpty() },
        // true while a save request is in progress
        updateSocialMediaUserName.map { false }
            .mergeWith(onSaveClickedSubject.map { true })
            .startWith(false),
        BiFunction<Boolean, Boolean, Boolean> { hasChange, inProgress ->
            hasChange && !inProgress
        }
    )
}
