package io.wondrous.sns.broadcast

import com.meetme.broadcast.VideoStreamer
import com.meetme.util.androidx.lifecycle.LiveDataStream
import androidx.lifecycle.LiveData
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.internal.operators.flowable.FlowableRefCount
import io.reactivex.internal.operators.mixed.ObservableSwitchMapMaybe
import io.reactivex.internal.operators.observable.ObservableCombineLatest
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRefCount
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.internal.operators.observable.ObservableTake
import io.reactivex.internal.operators.observable.ObservableWithLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.broadcast.video.RxVideoEvents
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.diamondMilestone.DiamondMilestoneMessage
import io.wondrous.sns.data.model.spotlight.SpotlightRealtimeMessage
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.feed2.BattleSide
import io.wondrous.sns.repo.SingleItemCache
import java.util.concurrent.atomic.AtomicBoolean
import sns.option.Option
import sns.vip.data.SnsVipBadgeSettings

class BroadcastViewModel : RxViewModel() {

    companion object

    /**
     * As a data class, two instances with the same following and initial flags are equal, which
     * matters wherever equality-based filtering compares them.
     */
    data class FollowState(val following: Boolean, val initial: Boolean)

    enum class TooltipPromptTrigger {
        FAVORITE,
        GIFT,
        LIKES,
        LONG_WATCH
    }

    /**
     * A PublishSubject only delivers to subscribers present at onNext; values sent before someone
     * subscribes are lost, unlike the BehaviorSubjects here.
     */
    val setViewsVisibilitySubject: PublishSubject<Any>
    val showLeftBattlerGiftMenuSubject = PublishSubject.create<Any>()
    val showRightBattlerGiftMenuSubject = PublishSubject.create<Any>()
    val isBroadcastLifeSubject: PublishSubject<String>
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so late observers get the
     * current flag; before the first onNext they get nothing.
     */
    val hdStreamFeatureEnabledSubject: BehaviorSubject<Boolean>
    /**
     * Hidden so consumers cannot cast back to the subject and push values into it.
     */
    val showLeftBattlerGiftMenu: ObservableHide<*>
    val showRightBattlerGiftMenu: ObservableHide<*>

    val playAnimation: ObservableHide<*>

    val setBattleSubject: PublishSubject<Option<SnsBattle>> = PublishSubject.create()
    val battle: ObservableHide<*>
    /**
     * RefCount shares one upstream subscription among all observers; it connects on the first
     * subscriber and disconnects after the last one leaves, so a later subscriber starts the
     * upstream again.
     */
    val battleOption: ObservableRefCount<*>
    val battleEmpty: ObservableRefCount<*>

    val broadcastMetadata: ObservableRefCount<*>

    val currentStreamerProfile: ObservableRefCount<*>

    val faceUnityConfig: ObservableRefCount<*>

    val currentUserId: ObservableRefCount<*>

    val forceVerificationSubject = PublishSubject.create<LiveForceVerificationException>()
    val incompatibleTypeSubject = PublishSubject.create<Any>()
    val incompatibleTypeObservable: Observable<Int>
    val liveConfig: ObservableRefCount<*>

    val remoteShareUrl: ObservableMap<*, *>
    val streamerConfig: LiveDataStream<*>
    val tagsEnabled: ObservableMap<*, *>
    val tagsShow: ObservableWithLatestFrom<*, *, *>
    val viewersOverflowMenuSort: LiveData<List<String>>

    val viewerOverflowMenuIconAnimationLiveData: CompositeLiveData<*>
    val streamerOverflowMenuIconAnimationLiveData: LiveDataStream<*>
    val streamerOverflowIconAnimationEnabledLiveData: LiveDataStream<*>

    val isLeaderboardEnabledForViewer: LiveData<Boolean>

    val isVipSettingsEnabledForViewer: LiveData<Boolean>
    val showVipSettings: Observable<LiveDataEvent<SnsVipBadgeSettings>>
    val isConsumablesOverflowMenuItemEnabledForViewer: LiveData<Boolean>
    val isChallengesOverflowMenuItemEnabledForViewer: LiveData<Boolean>

    val fetchedBroadcast: LiveData<SnsVideo>
    val nextBroadcastEvent: LiveData<LiveDataEvent<NextBroadcastEvent>>

    val isViewerSharingEnabled: LiveDataStream<*>
    val showEditDescriptionError: LiveDataStream<*>

    val giftAudioState: LiveDataStream<*>

    val viewerTipGiftsEnabled: Observable<Boolean>

    val showDiamondView: Observable<Boolean>

    val heartsStatus: LiveDataStream<*>

    val mirrorStatus: Observable<Boolean>

    val streamerSettings: LiveDataStream<*>

    val streamerEffects: LiveDataStream<*>

    val localeAudioStreamMuteStatus: LiveDataStream<Boolean>

    /**
     * Emits only when a value is not equal to the previous one, so repeated identical states do
     * not trigger observers again.
     */
    val isMuteIconVisible: ObservableDistinctUntilChanged<*, *>

    val leftStreamerMuteVisible: Observable<Boolean>

    val rightStreamerMuteVisible: Observable<Boolean>

    val sendGiftError: ObservableMap<*, *>

    /**
     * subscribeOn moves the upstream subscription onto another scheduler; downstream delivery
     * happens on whatever thread upstream emits from.
     */
    val showVipUpgradeNotification: ObservableSubscribeOn<*>
    val showVipUpsell: ObservableSubscribeOn<*>

    val streamerTooltips: Observable<StreamerTooltipsConfig>

    val reportBroadcaster: Observable<Boolean>

    val showReportReasons: ObservableMap<*, *>

    val isViewerExtendedEndScreenEnabled: ObservableMap<*, *>

    val isBattlesCooldownPlacementEnabled: ObservableDistinctUntilChanged<*, *>
    val isSubscribedToLeftStreamer: Observable<Boolean>
    val isSubscribedToRightStreamer: Observable<Boolean>
    val shouldUpdateCooldownButtonState: Observable<Boolean>
    val isNewChallengesAvailable: ObservableRefCount<*>
    /**
     * withLatestFrom drops any trigger that arrives before the other source has emitted at least
     * once.
     */
    val showNewChallengesMenuTooltipForViewer: ObservableWithLatestFrom<*, *, *>

    val isBroadcastInactive: ObservableFilter<*>
    val topStreamerConfig: ObservableRefCount<*>

    /**
     * Same replay rule: subscribers get the last pushed mode at once, and nothing until one has
     * been pushed.
     */
    val broadcastModeSubject = BehaviorSubject.create<Boolean>()
    val broadcastMode: ObservableRefCount<*>

    val diamondMilestone: Observable<DiamondMilestoneMessage>

    val isViewer: ObservableDistinctUntilChanged<*, *>

    val challengesConfig: ObservableRefCount<*>

    val streamerSubscriptionConfig: ObservableRefCount<*>

    val spotlightRankSubject = PublishSubject.create<Any>()
    val onSpotlightPillVisible = PublishSubject.create<Boolean>()
    val spotlightRank: ObservableHide<*>
    val newSubscriberAlertSubject = PublishSubject.create<Unit>()

    /**
     * Same refcount sharing as the Observable fields, on a Flowable.
     */
    val userMetadata: FlowableRefCount<*>
    val spotlightMessage: Flowable<SpotlightRealtimeMessage>

    val newSubscriberAlert: ObservableWithLatestFrom<*, *, *>
    val spotlightPillVisible: ObservableCombineLatest<*, *>
    val spotlightMessageQueueClean: ObservableMap<*, *>

    val challengesLivePlacementVisible: ObservableDistinctUntilChanged<*, *>
    val challengeLiveViewClicked: PublishSubject<Unit>
    val openOtherUserChallenges: ObservableMap<*, *>

    val challengesBattlesPlacementVisible: ObservableDistinctUntilChanged<*, *>
    val openBattlerChallenges: ObservableMap<*, *>

    val spotlightRealtimeMessageSubject = PublishSubject.create<RealtimeMessage>()
    val spotlightRealtimeMessage: ObservableWithLatestFrom<*, *, *>

    val followStateFromRepository: Observable<Option<FollowState>>
    val followingState: ObservableRefCount<*>

    val isSubscribedToCurrentStreamer: ObservableRefCount<*>
    val subscriberStatus: ObservableRefCount<*>
    val subscriptionTooltipPromptTriggers: PublishSubject<TooltipPromptTrigger> = PublishSubject.create<TooltipPromptTrigger>()

    val showFavoritesNotificationsSnackbar: ObservableMap<*, *>
    val hideFavoritesNotificationsSnackbar: Observable<Unit>
    /**
     * switchMapMaybe disposes the pending inner Maybe when a new upstream value arrives, so only
     * the latest request can produce a result.
     */
    val showSubscriptionTooltipPrompt: ObservableSwitchMapMaybe<*, *>
    val checkSubscriptionsTooltipPromptTriggers: PublishSubject<String>
    val trackTooltipPromptInteraction: ObservableSwitchMapMaybe<*, *>

    val onBattleSvCreatedSubject: PublishSubject<BattleRemoteSvCreated> = PublishSubject.create()

    val streamerUid: Observable<Int>

    val enableBattleOpponentStreamInHd: Observable<Pair<Int, Boolean>>
    val onNewSubscriberSubject = PublishSubject.create<Unit>()

    val hdStreamConfig: ObservableRefCount<*>
    val isHdStreamEnabled: ObservableRefCount<*>
    /**
     * Starts false; the atomic wrapper gives a single value visible across threads when stream
     * callbacks on different schedulers read or write it.
     */
    val savedIsDualStreamModeEnabled = AtomicBoolean(false)
    val enableDualStreamMode: Observable<DualStreamMode>

    val toggleHdStreamQualitySubject = PublishSubject.create<Boolean>()
    val isHdStreamQualityToggleVisible: Observable<Boolean>
    val isHdEnabled: ObservableRefCount<*>
    val isHdEnabledForViewer: Observable<Pair<Int, Boolean>>
    val hdStreamQualityEnabled: ObservableMap<*, *>
    val remoteVideoStreamType: Observable<Pair<Int, VideoStreamer.StreamType>>
    val hdStreamEnabledToast: ObservableRefCount<*>

    /**
     * Keeps the latest Option, whether it holds events or is empty, so subscribers attaching later
     * still see the current state.
     */
    val videoEvents = BehaviorSubject.create<Option<RxVideoEvents>>()

    val subscribeSelectedSubject: PublishSubject<Pair<String, String>> = PublishSubject.create()
    val navigateToSubscribePurchase: ObservableWithLatestFrom<*, *, *>
    val showFeatureNotAvailableWhileBroadcasting: ObservableMap<*, *>
    val streamPromptManagerConfig: ObservableDistinctUntilChanged<*, *>
    val showSubscribeView: Observable<Option<Boolean>>

    val streamerVideoViewConfigCache: SingleItemCache<*>

    val rsvpClicked = PublishSubject.create<Unit>()
    val rsvpBadgeConfig: ObservableRefCount<*>
    val isRsvpBadgeVisible: Observable<Boolean>
    val rsvpBadgeImageUrl: ObservableMap<*, *>

    val showRsvpInfoUrl: Observable<String>

    val toggleSubOnlyChat: Observable<Boolean>
    val isSubOnlyChatEnabled: Observable<Boolean>
    /**
     * Take completes after its item count is reached, so later upstream changes never reach
     * observers.
     */
    val isBattleTopFansListEnabled: ObservableTake<*>

    val chatTypeChangedMessage: Observable<Boolean>

    val gesturesProductsFlowable: Flowable<List<GestureProduct>>
    val showInStreamSubscribeButtonAnimation: Observable<Unit>
    val showBattlesCooldownSubscribeButtonAnimation: Observable<BattleSide>
    val contestantJoinedSubject: PublishSubject<Unit>
    val shouldForceSwitchStreamerCameraToFront: ObservableDistinctUntilChanged<*, *>

}
