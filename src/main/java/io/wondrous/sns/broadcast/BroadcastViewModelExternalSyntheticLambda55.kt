/*
 * Implements a single-argument function whose behaviour is picked by an integer id fixed at
 * construction, applied to one captured object and the call's argument. Each branch casts the
 * captured object and the argument to the types that id expects, then maps, delegates to a
 * repository or use case, or performs a side effect such as posting a notification. Some branches
 * ignore the argument and return the captured value. Case 6 builds new instances of this class, so
 * branches can be chained inside reactive streams.
 */
package io.wondrous.sns.broadcast

import android.graphics.Bitmap
import androidx.core.app.NotificationManagerCompat
import com.rensavik.android.chat.InboxToolbarComposableKtExternalSyntheticLambda10
import com.meetme.broadcast.BroadcastService
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.guest.GuestViewModelExternalSyntheticLambda4
import io.wondrous.sns.broadcast.misc.mapToSendGiftException
import io.wondrous.sns.broadcast.unsupported.IncompatibleFeatureUseCase
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.config.FavoritesPushNotificationsConfig
import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsBroadcastPermissions
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerLevelChangedMessage
import io.wondrous.sns.feed2.BattleSide
import io.wondrous.sns.feed2.ConnectionAlertNagPreference
import io.wondrous.sns.gifts.SendGuestGiftParams
import io.wondrous.sns.levels.model.ViewerLevelChanged
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase
import io.wondrous.sns.util.SnsCameras
import java.util.Locale
import java.util.concurrent.TimeUnit
import sns.vip.notification.VipUpgradeNotificationUseCase

class BroadcastViewModelExternalSyntheticLambda55(obj: Any?, i: Int) : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke; ids 0 to 19 have their own branches and any other id,
     * including the 20 set by the secondary constructor, falls to the notification branch.
     */
    @JvmField
    val `$r8$classId`: Int = i

    /**
     * Captured object whose runtime type must match the branch chosen by the id, or the cast in
     * invoke throws ClassCastException.
     */
    @JvmField
    val `f$0`: Any? = obj

    /**
     * Fixes the id at 20 so invoke takes the final branch that updates the notification icon.
     */
    constructor(viewerBackgroundManager: ViewerBackgroundManager) : this(viewerBackgroundManager, 20)

    override fun invoke(obj: Any?): Any? {
        val captured = `f$0`
        return when (`$r8$classId`) {
            0 -> {
                val viewerFirstGiftCooldownUseCase = captured as ViewerFirstGiftCooldownUseCase
                val sendGuestGiftParams = obj as SendGuestGiftParams
                // Only onboarding gifts end live onboarding; the function returns Unit either way.
                if (sendGuestGiftParams.product.isOnboardingGift()) {
                    viewerFirstGiftCooldownUseCase.finishLiveOnboarding()
                }
                Unit
            }
            1 -> {
                val battleRemoteSvCreated = captured as BroadcastViewModel.BattleRemoteSvCreated
                Pair(battleRemoteSvCreated.uid, obj as Boolean)
            }
            // The argument is ignored and the captured value is returned, as in cases 5 and 15.
            2 -> captured as BattleSide
            3 -> (captured as MetadataRepository).getBroadcastMetrics(obj as String)
            4 -> {
                val levelsViewerLevelChangedMessage = captured as LevelsViewerLevelChangedMessage
                val catalog = obj as LevelCatalog
                // Levels reached by this change: only the new level when there was no previous one,
                // otherwise every level above the previous one up to and including the new one.
                val reachedLevels = catalog.viewer.filter { level ->
                    val previousLevel = levelsViewerLevelChangedMessage.previousLevel
                    // Example: previous level needing 100 points, new level needing 300, catalog
                    // levels at 100, 200, 300 and 400 points, so 200 and 300 are kept.
                    if (previousLevel == null) {
                        level.pointsRequired == levelsViewerLevelChangedMessage.newLevel.pointsRequired
                    } else {
                        previousLevel.pointsRequired < level.pointsRequired &&
                            level.pointsRequired <= levelsViewerLevelChangedMessage.newLevel.pointsRequired
                    }
                }
                // Rewards are gathered in the levels' natural sort order, then the whole list is
                // reversed before being attached to the new level.
                val rewards = reachedLevels.sorted().flatMap { it.rewardsUnlocked }
                ViewerLevelChanged(levelsViewerLevelChangedMessage.newLevel, rewards.reversed())
            }
            5 -> captured as FavoritesPushNotificationsConfig
            6 -> {
                val inventoryRepository = captured as InventoryRepository
                val liveVideoAdsConfig = obj as LiveVideoAdsConfig
                // When ads are disabled the stream emits a single false without reading the
                // inventory.
                if (liveVideoAdsConfig.isEnabled) {
                    val userInventory = inventoryRepository.userInventory
                    // Wraps a case 7 instance, holding this config, in another lambda, and maps
                    // each emitted inventory through it.
                    val mapper = BroadcastViewModelExternalSyntheticLambda100(
                        BroadcastViewModelExternalSyntheticLambda55(liveVideoAdsConfig, 7),
                        19
                    )
                    ObservableMap(userInventory, mapper)
                } else {
                    Observable.just(false)
                }
            }
            7 -> {
                val liveVideoAdsConfig = captured as LiveVideoAdsConfig
                val inventory = obj as UserInventory
                val skus = inventory.skus
                // Example: required keys a, excluded keys b; skus a and c give true, skus a and b
                // give false because b is excluded.
                skus.containsAll(liveVideoAdsConfig.requiredKeys) &&
                    skus.intersect(liveVideoAdsConfig.excludedKeys.toSet()).isEmpty()
            }
            8 -> (captured as IncompatibleFeatureUseCase).execute(obj as String)
            9 -> {
                val sendGuestGiftParams = captured as SendGuestGiftParams
                val throwable = obj as Throwable
                // Converts the failure into a gift-specific exception carrying the guest's first
                // name and the product, and returns it as a failed Single.
                Single.error<Any>(
                    mapToSendGiftException(throwable, sendGuestGiftParams.guestFirstName, sendGuestGiftParams.product)
                )
            }
            10 -> Pair(captured as Int?, obj as Boolean)
            11 -> {
                val snsEventLiveViewBroadcast = captured as SnsEventLiveViewBroadcast
                val profile = obj as Profile
                val detailedSourceInfo = snsEventLiveViewBroadcast.detailedSourceInfo
                // Without detailed source info the event is copied with that info left null.
                val info = if (detailedSourceInfo != null) {
                    // Gender is lowercased with Locale.ROOT so the result does not depend on the
                    // device locale.
                    detailedSourceInfo.copy(gender = profile.gender.toString().lowercase(Locale.ROOT))
                } else {
                    null
                }
                snsEventLiveViewBroadcast.copy(detailedSourceInfo = info)
            }
            12 -> (captured as VipUpgradeNotificationUseCase).vipUpgradeNotification
            13 -> (captured as ReportBroadcasterUseCase).report(obj as ReportBroadcastData)
            14 -> {
                val challengesGetUseCase = captured as ChallengesGetUseCase
                val booleanValue = obj as Boolean
                // Emits the combiner's result each time either source emits, subscribes on the io
                // scheduler, and replaces any error with false.
                Observable.combineLatest(
                    challengesGetUseCase.newChallengesDecorationConfig,
                    challengesGetUseCase.challengesRepository.getUserChallenges("me"),
                    GuestViewModelExternalSyntheticLambda4(InboxToolbarComposableKtExternalSyntheticLambda10(booleanValue, 1), 28)
                ).subscribeOn(Schedulers.io()).onErrorReturnItem(false)
            }
            15 -> captured as Boolean?
            16 -> {
                (captured as ConnectionAlertNagPreference).set(System.currentTimeMillis())
                // Stores the current wall-clock time in milliseconds before emitting one Unit.
                Observable.just(Unit)
            }
            17 -> {
                val snsClock = captured as SnsClock
                val snsBroadcastPermissions = obj as SnsBroadcastPermissions
                // Converts the clock's milliseconds to whole seconds before subtracting; for
                // example 1000 minus 990500 ms (990 s) gives 10.
                snsBroadcastPermissions.canStreamTimestampInSeconds - TimeUnit.MILLISECONDS.toSeconds(snsClock.currentTime())
            }
            // Camera availability is always reported as present here.
            18 -> true
            19 -> (captured as SnsCameras).hasCamera()
            else -> {
                val viewerBackgroundManager = captured as ViewerBackgroundManager
                val bitmap = obj as Bitmap
                // Replaces the large icon on the shared builder, rebuilds the notification and
                // posts it under BroadcastService.NOTIF_ID, so it replaces any notification
                // already shown with that id.
                viewerBackgroundManager.builder.setLargeIcon(bitmap)
                NotificationManagerCompat.from(viewerBackgroundManager.context)
                    .notify(BroadcastService.NOTIF_ID, viewerBackgroundManager.builder.build())
                Unit
            }
        }
    }
}
