package io.wondrous.sns.livebonus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PromotionRepository
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.promotion.PromotionsLiveBonusMessage
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialogShowUseCase
import io.wondrous.sns.nextdate.marquee.NextDateTab
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.promotion.Promotion
import io.wondrous.sns.data.model.promotion.PromotionStatus
import io.wondrous.sns.data.rx.Result
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Builds the live bonus LiveData fields from live config, promotion info and the UI state
 * subjects. Callers push UI state into the subjects and observe the LiveData fields.
 */
class LiveBonusViewModel @Inject constructor(
    @JvmField val rxTransformer: RxTransformer,
    @JvmField val promotionRepository: PromotionRepository,
    configRepository: ConfigRepository,
    liveOnboardingUseCase: LiveOnboardingNueDialogShowUseCase,
    economy: SnsEconomy
) : ViewModel() {

    @JvmField
    val popupDelayObservable: Observable<Long>

    /**
     * Holds the promotion from getPromotionInfo(true), fetched only while the NUE dialog is
     * hidden. A load error becomes a failed result that is filtered out, so subscribers see the
     * stream complete instead of an error.
     */
    @JvmField
    val promotionInfo: Observable<Promotion>

    /**
     * Each value is the firstTime flag for showLiveBonusAvailable and restarts its switchMap.
     * Processing an eligible promotion also pushes true here.
     */
    @JvmField
    val liveBonusAvailableInfoSubject: PublishSubject<Boolean> = PublishSubject.create()

    @JvmField
    val isSearchVisibleSubject: PublishSubject<Boolean> = PublishSubject.create()

    @JvmField
    val nextDateSelectedTabSubject: PublishSubject<NextDateTab> = PublishSubject.create()

    /**
     * This is a BehaviorSubject with no startWith, so showLiveBonus emits nothing until a live
     * feed tab has been set. A late subscriber still gets the last tab.
     */
    @JvmField
    val liveFeedSelectedTabSubject: BehaviorSubject<LiveFeedTab> = BehaviorSubject.create()

    /**
     * Each emission checks the latest battle state and gifting config. Only a true result reaches
     * toggleSupportStreamerAction.
     */
    @JvmField
    val liveBonusReceivedAnimationComplete: PublishSubject<Boolean> = PublishSubject.create()

    @JvmField
    val isInBattleSubject: PublishSubject<Boolean> = PublishSubject.create()

    @JvmField
    val isActiveInPromotion: Observable<Boolean>

    @JvmField
    val adAvailabilityStatus: MutableLiveData<Unit> = MutableLiveData()

    @JvmField
    val showLiveBonusAvailable: LiveData<LiveDataEvent<ShowLiveBonusAvailableInfo>>

    @JvmField
    val showLiveBonus: LiveData<Boolean>

    @JvmField
    val showLiveBonusAnimation: LiveData<Boolean>

    @JvmField
    val toggleSupportStreamerAction: LiveData<Boolean>

    @JvmField
    val liveBonusReceived: LiveData<PromotionsLiveBonusMessage>

    init {
        val scheduler = Schedulers.io()
        val sharedLiveConfig = configRepository.liveConfig.subscribeOn(scheduler).replay(1).refCount()
        // replay().refCount() lets both derived streams share one upstream subscription. It
        // disconnects when the last subscriber leaves.
        val liveBonusConfig = sharedLiveConfig
            .map { it.liveBonusConfig }
            .replay()
            .refCount()
        // The sparkles animation duration, in milliseconds.
        val sparklesAnimationDuration = liveBonusConfig.map { it.sparklesAnimationDuration }
        // The available popup delay, in milliseconds.
        popupDelayObservable = liveBonusConfig.map { it.availablePopupDelay }

        // Promotion info is only loaded while the NUE dialog is not showing
        promotionInfo = liveOnboardingUseCase.showNueDialog
            .filter { showing -> !showing }
            .switchMap {
                promotionRepository.getPromotionInfo(true)
                    .compose(rxTransformer.composeObservableSchedulers())
            }
            .map { Result.success(it) }
            .onErrorReturn { Result.fail(it) }
            .filter { it.isSuccess }
            .map { it.getOrThrow() }
            .replay()
            .refCount()

        // Only PromotionsLiveBonusMessage events pass ofType. Each one refreshes the economy
        // (the bonus changed the balance) before it reaches liveBonusReceived.
        val liveBonusMessages = promotionRepository
            .getPrivatePromotionEvents()
            .subscribeOn(scheduler)
            .map { Result.success(it) }
            .onErrorReturn { Result.fail(it) }
            .filter { it.isSuccess }
            .map { it.getOrThrow() }
            .ofType(PromotionsLiveBonusMessage::class.java)
            .doOnNext { economy.forceUpdate() }

        // The next date tab starts as NEXT_DATE, so only the live feed tab can hold back the first
        // Boolean. The live bonus is not offered on the leaderboards, nor on the user's own dates.
        val isValidSelectedTab = Observable.combineLatest(
            liveFeedSelectedTabSubject,
            nextDateSelectedTabSubject.startWith(NextDateTab.NEXT_DATE)
        ) { tab: LiveFeedTab, nextDateTab: NextDateTab ->
            tab != LiveFeedTab.LEADERBOARDS && (tab != LiveFeedTab.NEXT_DATE || nextDateTab == NextDateTab.NEXT_DATE)
        }

        /*
         * The combined result is emitted only once every combined source has emitted,
         * so the search visibility starts with 'false'.
         */
        val isSearchVisible = isSearchVisibleSubject.startWith(false)

        // flatMap lets a pending processPromotion finish when a newer promotion arrives. Sharing
        // through replay().refCount() keeps showLiveBonus and showLiveBonusAnimation from
        // processing the same promotion twice.
        isActiveInPromotion = promotionInfo
            .flatMap { promotion ->
                when (promotion.status) {
                    // An eligible promotion is processed first; the result announces the available
                    // live bonus.
                    PromotionStatus.ELIGIBLE -> promotionRepository.processPromotion()
                        .compose(rxTransformer.composeSingleSchedulers())
                        .map { true }
                        .onErrorReturnItem(false)
                        .toObservable()
                        .doOnNext { processed -> if (processed) liveBonusAvailableInfoSubject.onNext(true) }
                    // An active promotion counts as active without processing. Any other status
                    // gives false.
                    PromotionStatus.ACTIVE -> Observable.just(true)
                    else -> Observable.just(false)
                }
            }
            .replay()
            .refCount()

        // Each firstTime value cancels the previous inner stream. The first announcement waits
        // for the configured popup delay; only the latest delay releases the event.
        showLiveBonusAvailable = liveBonusAvailableInfoSubject
            .switchMap { firstTime ->
                promotionInfo
                    .map { LiveDataEvent(ShowLiveBonusAvailableInfo(it.requiredDurationMs, it.awardAmount, firstTime)) }
                    .switchMap { event ->
                        if (firstTime) {
                            popupDelayObservable.switchMap { delay ->
                                Observable.timer(delay, TimeUnit.MILLISECONDS).map { event }
                            }
                        } else {
                            Observable.just(event)
                        }
                    }
            }
            .toLiveDataStream()

        // Nothing is emitted until all three sources have emitted. isActiveInPromotion emits only
        // after promotion info has loaded. Hidden while searching, whatever the tab or promotion.
        showLiveBonus = Observable.combineLatest(
            isSearchVisible,
            isValidSelectedTab,
            isActiveInPromotion
        ) { isSearching: Boolean, showOnSelectedTab: Boolean, active: Boolean ->
            !isSearching && showOnSelectedTab && active
        }
            .subscribeOn(scheduler)
            .toLiveDataStream()

        // A new duration cancels the earlier chain. The sparkles wait until the promotion is
        // active, then play for the configured duration.
        showLiveBonusAnimation = sparklesAnimationDuration
            .switchMap { duration ->
                isActiveInPromotion
                    .filter { it }
                    .switchMap { Observable.timer(duration, TimeUnit.MILLISECONDS).map { false }.startWith(true) }
            }
            .toLiveDataStream()

        // withLatestFrom drops events until every other source has emitted, so the battle state
        // starts as false. An animation completion that arrives before the live config is still
        // dropped.
        val isInBattle = isInBattleSubject.startWith(false)
        val viewerGiftingEnabled = sharedLiveConfig
            .map { it.liveOnboardingConfig.viewerGiftingEnabled }
        toggleSupportStreamerAction = liveBonusReceivedAnimationComplete
            .withLatestFrom(isInBattle, viewerGiftingEnabled) { animationComplete: Boolean, inBattle: Boolean, toggleViewerFirstGiftActions: Boolean ->
                animationComplete && !inBattle && !toggleViewerFirstGiftActions
            }
            .filter { it }
            .toLiveDataStream()

        liveBonusReceived = liveBonusMessages.toLiveDataStream()
    }

    /**
     * Clears the repository's live bonus cache when this view model is destroyed.
     */
    public override fun onCleared() {
        promotionRepository.clearLiveBonusCache()
    }
}
