/*
 * View model for the gift menu in video, adding an onboarding free-gift flow on top of
 * AbsGiftsMenuViewModel. In init it builds one shared stream holding the menu's onboarding gift.
 * Overlay clicks are paired with the latest such gift, which ends onboarding and passes the gift
 * to handleProductSelected. Each onboarding gift emission is also paired with the cooldown use
 * case's onboarding-active flag to drive showFreeGiftOverlay. A separate subscription marks gift
 * sampling as allowed, and onCleared disposes both subscriptions and then pauses the onboarding.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.meetme.util.time.SnsClock
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.config.GiftsConfig
import io.wondrous.sns.data.economy.TmgGiftsSortHelper
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase

import javax.inject.Inject

import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option
import sns.option.toOption

class VideoGiftsMenuViewModel @Inject constructor(
    configRepository: ConfigRepository,
    val viewerFirstGiftCooldownUseCase: ViewerFirstGiftCooldownUseCase,
    giftsRepository: GiftsRepository,
    inventoryRepository: InventoryRepository,
    vipRepository: VipRepository,
    subscriptionsRepository: SubscriptionsRepository,
    profileRepository: SnsProfileRepository,
    giftsSortHelper: TmgGiftsSortHelper,
    economyManager: SnsEconomyManager,
    economy: SnsEconomy,
    snsFeatures: SnsFeatures,
    clock: SnsClock
) : AbsGiftsMenuViewModel(
    giftsRepository, configRepository, inventoryRepository, vipRepository, subscriptionsRepository, profileRepository, giftsSortHelper, economyManager, economy, snsFeatures, clock
) {

    /**
     * The UI pushes overlay clicks in here. A click that arrives before any onboarding gift has
     * been emitted is dropped by withLatestFrom.
     */
    val onFreeGiftOnOverlayClickedSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Held so onCleared can dispose the click subscription.
     */
    val onFreeGiftClickedDisposable: Disposable
    /**
     * Emits only when an onboarding gift emits after isViewerOnboardingActive has produced at
     * least one value. The emitted value is that latest flag.
     */
    val showFreeGiftOverlay: LiveData<Boolean>
    val disposable: Disposable

    // Whether gift sampling may be offered: only while the viewer onboarding has not started or
    // is finished. Declared before init, which posts to it.
    private val _enableGiftSamplingIfAllowed = MutableLiveData<Boolean>()
    val enableGiftSamplingIfAllowed: LiveData<Boolean> = _enableGiftSamplingIfAllowed

    init {
        // The menu's onboarding gift, the first one over all tabs; menus without one emit nothing.
        // replay().refCount() lets both consumers below share one upstream subscription.
        val filterOnlyOnboardingGift = availableGifts
                .map { menu -> menu.flatMap { it.products }.firstOrNull { it.product.isOnboardingGift }.toOption() }
                .filter { it.isDefined }
                .replay().refCount()
        // withLatestFrom pairs each click with the most recent onboarding gift. Because the filter
        // above lets through only defined options, get() returns that gift.
        onFreeGiftClickedDisposable = onFreeGiftOnOverlayClickedSubject.withLatestFrom(filterOnlyOnboardingGift,
                BiFunction { _: Unit, selectedProduct: Option<LockableVideoGiftProduct> ->
                    viewerFirstGiftCooldownUseCase.finishLiveOnboarding()
                    handleProductSelected(selectedProduct.get())
                }).subscribe()
        showFreeGiftOverlay = filterOnlyOnboardingGift.withLatestFrom(viewerFirstGiftCooldownUseCase.isViewerOnboardingActive,
                BiFunction { _: Option<LockableVideoGiftProduct>, showFreeGift: Boolean ->
                    if (showFreeGift) {
                        // Showing the free-gift overlay switches the cooldown criteria on as a
                        // side effect. When the flag is false, the criteria are left as they are.
                        viewerFirstGiftCooldownUseCase.cooldownCriteriaEnabled = true
                    }
                    return@BiFunction showFreeGift
                }).toLiveDataStream()

        // Runs on the io scheduler, which is why the LiveData is updated with postValue rather
        // than setValue.
        disposable = viewerFirstGiftCooldownUseCase.onboardingNotStartedOrFinished
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // Each emission means the onboarding has not started or is finished
                    _enableGiftSamplingIfAllowed.postValue(true)
                }
    }

    /**
     * Null products are ignored. Selecting an onboarding gift from the normal menu ends the live
     * onboarding before the base class handles the selection.
     */
    override fun handleProductSelected(product: LockableVideoGiftProduct?) {
        if (product != null) {
            if (product.product.isOnboardingGift) {
                viewerFirstGiftCooldownUseCase.finishLiveOnboarding()
            }
            super.handleProductSelected(product)
        }
    }

    override fun getGiftSource(): GiftSource {
        // Tags purchases made from this menu as coming from video.
        return GiftSource.VIDEO
    }

    override val tabsOrder: Observable<List<String>> get() {
        // Tab order follows the liveGiftTabs list in the gifts config and changes whenever the
        // config emits.
        return configRepository.giftsConfig.map { obj: GiftsConfig -> obj.liveGiftTabs }
    }

    override fun onCleared() {
        onFreeGiftClickedDisposable.dispose()
        disposable.dispose()
        // Onboarding is paused rather than finished when the view model goes away. The
        // subscriptions are disposed before super.onCleared runs.
        viewerFirstGiftCooldownUseCase.pauseLiveOnboarding()
        super.onCleared()
    }
}
