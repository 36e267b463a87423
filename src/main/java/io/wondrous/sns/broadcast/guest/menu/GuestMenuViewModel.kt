package io.wondrous.sns.broadcast.guest.menu

import androidx.lifecycle.ViewModel
import com.meetme.util.OptionalBoolean
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.profileresult.UserProfileResult
import javax.inject.Inject

class GuestMenuViewModel @Inject constructor(
    val args: GuestMenuArgs,
    val configRepository: ConfigRepository,
    val profileRepository: ProfileRepository,
    val metadataRepository: MetadataRepository
) : ViewModel() {

    /**
     * Selections made before anything subscribes are dropped.
     */
    val itemSelected = PublishSubject.create<Int>()

    /**
     * Cached so the menu and every selection stream share one fetch, and later subscribers get the
     * stored result without refetching. toResult turns a failure into a value, so the menu still
     * builds.
     */
    val profile = profileRepository.getMiniProfile(args.userParseId, args.broadcastId)
        .map { UserProfileResult(it, args.userParseId, OptionalBoolean.from(false), "guest_favorite") }
        .toObservable()
        .toResult()
        .subscribeOn(Schedulers.io())
        .cache()

    /**
     * The video and text toggles below also depend on this, so they stay off for guests and in
     * multi-guest mode.
     */
    val canShowDisplaySettings = args.isBroadcaster && args.isSingleGuestMode

    val menuItems = Observable.combineLatest(
        configRepository.getLiveConfig()
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount(),
        profile,
        metadataRepository.getGuestDisplay(args.broadcastId),
        Function3 { config: LiveConfig, profile, display ->
            val canFollow = config.followFlowKey.isNotEmpty()
            // Follow needs a follow flow key and a loaded profile that is not already followed; a
            // failed profile or null isFollowing hides it.
            GuestMenuBuilder()
                .setCanFollow(canFollow && profile.valueOrNull()?.isFollowing?.not() == true)
                .setCanShowProfile(profile.isSuccess)
                .setCanShowGifts(true)
                .setCanShowFullScreenDisplay(canShowDisplaySettings)
                .setShowVideo(canShowDisplaySettings && display.first)
                .setShowText(canShowDisplaySettings && display.second)
                .build()
        }
    )
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())

    val onFollowed: Observable<UserProfileResult> = itemSelected
        .filter { it == GuestMenuItem.Follow }
        .flatMap { profile.success() }

    val onShowProfile: Observable<UserProfileResult> = itemSelected
        .filter { it == GuestMenuItem.ShowProfile }
        .flatMap { profile.success() }

    val onShowGifts: Observable<UserProfileResult> = itemSelected
        .filter { it == GuestMenuItem.Gifts }
        .flatMap { profile.success() }

    val onDisplayChange = itemSelected
        .filter { it == GuestMenuItem.FullScreenDisplay }
        .map { Unit }
}
