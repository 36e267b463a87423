/*
 * Drives the guest menu by loading the guest's mini profile once and combining it with the live
 * config and the broadcast's guest display size to decide which menu items appear. Clicks arrive
 * as item ids on itemSelected, and each event stream filters them into its own typed output.
 * Follow, profile and gift clicks are answered with the loaded profile from the shared cached
 * stream, while display clicks become a GuestDisplay size.
 */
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
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.profileresult.UserProfileResult
import javax.inject.Inject
import sns.core.R

class GuestMenuViewModel @Inject constructor(
    val args: GuestMenuArgs,
    val configRepository: ConfigRepository,
    val profileRepository: ProfileRepository,
    val metadataRepository: MetadataRepository
) : ViewModel() {

    /**
     * Views push the clicked menu item id here, and no event stream below emits until an id is
     * pushed.
     */
    val itemSelected = PublishSubject.create<Int>()

    /**
     * The mini profile is wrapped with a fixed false favorite flag and the "guest_favorite"
     * source, and toResult lets a failed load reach menuItems as a Result instead of an error.
     * cache() makes every later subscriber reuse this single request.
     */
    val profile = profileRepository.getMiniProfile(args.userParseId, args.broadcastId)
        .map { UserProfileResult(it, args.userParseId, OptionalBoolean.from(false), "guest_favorite") }
        .toObservable()
        .toResult()
        .subscribeOn(Schedulers.io())
        .cache()

    /**
     * Display size items appear only when the viewer is the broadcaster and the broadcast is in
     * single guest mode.
     */
    val canShowDisplaySettings = args.isBroadcaster && args.isSingleGuestMode

    /**
     * The ids of the sns_guest_menu items to show, in their order (SnsMenu.reorder hides the rest).
     */
    val menuItems: Observable<List<Int>> = Observable.combineLatest(
        configRepository.getLiveConfig()
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount(),
        profile,
        metadataRepository.getGuestDisplay(args.broadcastId),
        Function3 { config: LiveConfig, profile: Result<UserProfileResult>, display: GuestDisplay ->
            // Follow needs a loaded profile that is not already followed; a failed profile hides
            // it. (This version's config has no follow-flow key to gate it on.)
            buildList {
                if (profile.getOrNull()?.following?.not() == true) add(R.id.menu_follow_unfollow)
                if (profile.isSuccess) add(R.id.menu_profile)
                add(R.id.menu_gift)
                // The display sizes other than the current one.
                if (canShowDisplaySettings) {
                    // For example, a MEDIUM display yields the small and large items, so the
                    // current size is never offered.
                    if (display != GuestDisplay.SMALL) add(R.id.menu_guest_display_small)
                    if (display != GuestDisplay.MEDIUM) add(R.id.menu_guest_display_medium)
                    if (display != GuestDisplay.LARGE) add(R.id.menu_guest_display_large)
                }
            }
        }
    )
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())

    /**
     * Each follow click subscribes to the cached profile, reusing the one load instead of fetching
     * again.
     */
    val onFollowed: Observable<UserProfileResult> = itemSelected
        .filter { it == R.id.menu_follow_unfollow }
        .flatMap { profile.success() }

    val onShowProfile: Observable<UserProfileResult> = itemSelected
        .filter { it == R.id.menu_profile }
        .flatMap { profile.success() }

    val onShowGifts: Observable<UserProfileResult> = itemSelected
        .filter { it == R.id.menu_gift }
        .flatMap { profile.success() }

    /**
     * The filter ensures that the else branch below only ever receives the large display item id.
     */
    val onDisplayChange = itemSelected
        .filter {
            it == R.id.menu_guest_display_small ||
                it == R.id.menu_guest_display_medium ||
                it == R.id.menu_guest_display_large
        }
        .map {
            when (it) {
                R.id.menu_guest_display_small -> GuestDisplay.SMALL
                R.id.menu_guest_display_medium -> GuestDisplay.MEDIUM
                else -> GuestDisplay.LARGE
            }
        }
}
