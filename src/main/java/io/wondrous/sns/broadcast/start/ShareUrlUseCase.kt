/*
 * Builds a stream of share links for a broadcast. The current user's id and formatted profile name
 * are zipped, then replayed and shared through refCount so that they can serve as a fallback. Each
 * push to userDetailsSubject, throttled to the first per 500 ms, takes either the pushed details
 * or that fallback pair. The result is joined with the latest configured sharing url, and only
 * defined links are emitted, so nothing comes out until both the user info and the config have
 * emitted.
 */
package io.wondrous.sns.broadcast.start

import com.meetme.utils.rxjava.defined
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.broadcast.data.ShareUrl
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.util.ShareUrlParams
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.option.Option
import sns.option.toOption

class ShareUrlUseCase @Inject constructor(
    configRepository: ConfigRepository,
    private val snsProfileRepository: SnsProfileRepository,
    private val profileRepository: ProfileRepository,
    private val snsAppSpecifics: SnsAppSpecifics,
    private val logger: SnsTracker
) {
    /**
     * Pushing None shares the current user, and pushing details shares that user instead. Because
     * withLatestFrom drops items until the user info has emitted, a push that arrives before then
     * produces no link.
     */
    val userDetailsSubject: PublishSubject<Option<SnsUserDetails>> = PublishSubject.create()

    val urlToShare = profileRepository.getCurrentUser()
        .subscribeOn(Schedulers.io())
        .toObservable()
        .zipWith(
            snsProfileRepository.getCurrentProfile()
                .subscribeOn(Schedulers.io())
                .filterValue(),
            BiFunction<SnsUser, Profile, InfoToShare> { user, profile ->
                InfoToShare(
                    user.objectId,
                    Profiles.formatFullName(profile)
                )
            }
        )
        .onErrorResumeNext(Function<Throwable, Observable<InfoToShare>> { throwable ->
            logger.trackException(throwable)
            // A failure while loading the user or profile is logged and ends this source empty, so
            // later pushes to the subject never produce a link.
            Observable.empty()
        })
        .replay()
        .refCount()
        .let { itemToShare ->
            userDetailsSubject
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .withLatestFrom(itemToShare, BiFunction<Option<SnsUserDetails>, InfoToShare, InfoToShare> {
                    it, iToShare ->
                    if (it.isDefined) {
                        val userDetails = it.get()
                        InfoToShare(userDetails.user.objectId, Profiles.formatFullName(userDetails))
                    } else {
                        iToShare
                    }
                })
        }
        .withLatestFrom(
            configRepository.getLiveConfig().map { it.liveStreamSharingUrl.toOption() },
            BiFunction<InfoToShare, Option<String>, Option<ShareUrl>> { infoToShare, key ->
                val parseUserId = infoToShare.parseUserId
                // When the config has no sharing url, the result is None and defined() drops it.
                val fullName = infoToShare.fullName
                // The configured sharing url carries a {parseUserId} placeholder
                (key.orNull()?.replace("{parseUserId}", parseUserId)
                    ?: run {
                        ShareUrlParams(parseUserId, fullName)
                        null
                    })
                    ?.let { ShareUrl(it, snsAppSpecifics.appDefinition.appName, fullName) }.toOption()
            }
        )
        .defined()

    /**
     * Carries the id put into the url and the name passed to ShareUrl.
     */
    data class InfoToShare(val parseUserId: String, val fullName: String)
}
