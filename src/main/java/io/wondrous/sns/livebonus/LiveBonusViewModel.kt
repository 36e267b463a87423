package io.wondrous.sns.livebonus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meetme.util.androidx.lifecycle.LiveDataUtils.toLiveDataStream
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.api.parse.ParseProfileApiRx
import io.wondrous.sns.chat.ChatViewModelKtTriFunctions
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PromotionRepository
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.promotion.PromotionsLiveBonusMessage
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.fans.FansViewModelBiFunctions
import io.wondrous.sns.live.BaseSnsLiveBuilderKtFunctions
import io.wondrous.sns.live.SimpleSnsLiveBuilderRxAdapter
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialogShowUseCase
import io.wondrous.sns.nextdate.marquee.NextDateTab
import sns.bingo.SnsBingoViewModelEconomyFunctions
import javax.inject.Inject

/**
 * Builds the live bonus LiveData fields from live config, promotion info and the UI state
 * subjects. Callers push UI state into the subjects and observe the LiveData fields.
 */
@Suppress("UNCHECKED_CAST")
class LiveBonusViewModel @Inject constructor(
    @JvmField val rxTransformer: RxTransformer,
    @JvmField val promotionRepository: PromotionRepository,
    configRepository: ConfigRepository,
    liveOnboardingUseCase: LiveOnboardingNueDialogShowUseCase,
    economy: SnsEconomy
) : ViewModel() {

    @JvmField
    val popupDelayObservable: Observable<Any>

    /**
     * Holds the promotion from getPromotionInfo(true), fetched only while the NUE dialog is
     * hidden. A load error becomes a failed result that is filtered out, so subscribers see the
     * stream complete instead of an error.
     */
    @JvmField
    val promotionInfo: Observable<Any>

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
    val isActiveInPromotion: Observable<Any>

    @JvmField
    val adAvailabilityStatus: MutableLiveData<Unit> = MutableLiveData()

    @JvmField
    val showLiveBonusAvailable: LiveData<Any>

    @JvmField
    val showLiveBonus: LiveData<Any>

    @JvmField
    val showLiveBonusAnimation: LiveData<Any>

    @JvmField
    val toggleSupportStreamerAction: LiveData<Any>

    @JvmField
    val liveBonusReceived: LiveData<PromotionsLiveBonusMessage>

    init {
        val scheduler = Schedulers.io()
        val sharedLiveConfig = ParseProfileApiRx.subscribeOnShared(configRepository.liveConfig, scheduler)
        // Maps the config to the LiveBonusConfig read below. replay().refCount() lets both derived
        // streams share one upstream subscription. It disconnects when the last subscriber leaves.
        val liveBonusConfig = sharedLiveConfig
            .map(SimpleSnsLiveBuilderRxAdapter(BaseSnsLiveBuilderKtFunctions(26), 24))
            .replay()
            .refCount()
        // The sparkles animation duration, as a Long.
        val sparklesAnimationDuration = liveBonusConfig
            .map(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(1), 5))
        // The available popup delay, as a Long.
        popupDelayObservable = liveBonusConfig
            .map(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(4), 8))

        // Promotion info is only loaded while the NUE dialog is not showing
        promotionInfo = liveOnboardingUseCase.showNueDialog
            .filter(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(6), 9))
            .switchMap(LiveBonusViewModelRxAdapter(LiveBonusViewModelActions(this, 3), 10) as Function<Any, ObservableSource<Any>>)
            .map(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(0), 0))
            .onErrorReturn(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(5), 14))
            .filter(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(9), 19))
            .map(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(10), 20))
            .replay()
            .refCount()

        // Only PromotionsLiveBonusMessage events pass ofType. Each one runs the economy side
        // effect before it reaches liveBonusReceived.
        val liveBonusMessages = promotionRepository
            .privatePromotionEvents
            .subscribeOn(scheduler)
            .map(SimpleSnsLiveBuilderRxAdapter(LiveBonusViewModelFunctions(11), 23))
            .onErrorReturn(SimpleSnsLiveBuilderRxAdapter(BaseSnsLiveBuilderKtFunctions(27), 25))
            .filter(SimpleSnsLiveBuilderRxAdapter(BaseSnsLiveBuilderKtFunctions(28), 26))
            .map(SimpleSnsLiveBuilderRxAdapter(BaseSnsLiveBuilderKtFunctions(29), 27))
            .ofType(PromotionsLiveBonusMessage::class.java)
            .doOnNext(SimpleSnsLiveBuilderRxAdapter(SnsBingoViewModelEconomyFunctions(economy, 2), 28))

        // The next date tab starts as NEXT_DATE, so only the live feed tab can hold back the first
        // Boolean.
        val isValidSelectedTab = Observable.combineLatest(
            liveFeedSelectedTabSubject,
            nextDateSelectedTabSubject.startWith(NextDateTab.NEXT_DATE),
            LiveBonusViewModelBiFunctionAdapter(FansViewModelBiFunctions(26), 0)
        )

        /*
         * The combined result is emitted only once every combined source has emitted,
         * so the search visibility starts with 'false'.
         */
        val isSearchVisible = isSearchVisibleSubject.startWith(false)

        // flatMap lets a pending processPromotion finish when a newer promotion arrives. Sharing
        // through replay().refCount() keeps showLiveBonus and showLiveBonusAnimation from
        // processing the same promotion twice.
        isActiveInPromotion = promotionInfo
            .flatMap(SimpleSnsLiveBuilderRxAdapter(LiveBonusViewModelActions(this, 0), 29) as Function<Any, ObservableSource<Any>>)
            .replay()
            .refCount()

        // Each firstTime value cancels the previous inner stream.
        showLiveBonusAvailable = liveBonusAvailableInfoSubject
            .switchMap(LiveBonusViewModelRxAdapter(LiveBonusViewModelActions(this, 1), 1) as Function<Any, ObservableSource<Any>>)
            .toLiveDataStream()

        // Nothing is emitted until all three sources have emitted. isActiveInPromotion emits only
        // after promotion info has loaded.
        showLiveBonus = Observable.combineLatest(
            isSearchVisible,
            isValidSelectedTab,
            isActiveInPromotion,
            LiveBonusViewModelRxAdapter(ChatViewModelKtTriFunctions(26), 2)
        )
            .subscribeOn(scheduler)
            .toLiveDataStream()

        // A new duration cancels the earlier chain. The animation waits until the promotion is
        // active.
        showLiveBonusAnimation = sparklesAnimationDuration
            .switchMap(LiveBonusViewModelRxAdapter(LiveBonusViewModelActions(this, 2), 3) as Function<Any, ObservableSource<Any>>)
            .toLiveDataStream()

        // withLatestFrom drops events until every other source has emitted, so the battle state
        // starts as false. An animation completion that arrives before the live config is still
        // dropped.
        val isInBattle = isInBattleSubject.startWith(false)
        val viewerGiftingEnabled = sharedLiveConfig
            .map(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(2), 4))
        toggleSupportStreamerAction = liveBonusReceivedAnimationComplete
            .withLatestFrom(isInBattle, viewerGiftingEnabled, LiveBonusViewModelRxAdapter(ChatViewModelKtTriFunctions(27), 6))
            .filter(LiveBonusViewModelRxAdapter(LiveBonusViewModelFunctions(3), 7))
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
