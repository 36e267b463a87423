/*
 * Drives the live-stream onboarding prompts for new users, streamers and viewers by combining
 * config, cache flags and the viewer cooldown state into Rx streams that the screens subscribe to.
 * UI events enter through the public subjects, and onOnboardingClose tracks the step and then
 * pushes the type into onboardingCloseSubj, where onboardingShown records it in the cache. Config
 * and viewer-active streams are shared with replay().refCount(), so several subscribers reuse one
 * upstream subscription. Property initializers and init blocks run top to bottom, so their order
 * matters.
 */
package io.wondrous.sns.liveonboarding

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PromotionRepository
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialogShowUseCase
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.extensions.doOnFirst

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class LiveOnboardingViewModel @Inject constructor(
        configRepo: ConfigRepository,
        promotionRepo: PromotionRepository,
        liveOnboardingUseCase: LiveOnboardingNueDialogShowUseCase,
        cache: LiveOnboardingCacheUseCase,
        val cooldownUseCase: ViewerFirstGiftCooldownUseCase,
        val snsTracker: SnsTracker
) : ViewModel() {

    val onboardingCloseSubj = PublishSubject.create<OnboardingType>()

    /**
     * A BehaviorSubject, so a late subscriber still sees the last end signal. Every Unit equals
     * the previous one, so distinctUntilChanged below lets only the first emission through.
     */
    val giftAnimationsEndedSubj = BehaviorSubject.create<Unit>()
    val onGiftSendClickedSubj = PublishSubject.create<Unit>()
    /**
     * Read each time the combineLatest below emits, so it must be set before
     * giftAnimationsEndedSubj fires.
     */
    var streamerNotReceivedGift : Boolean = false

    val onboardingConfig: Observable<LiveOnboardingConfig> =
            configRepo.getLiveConfig().map { it.liveOnboardingConfig }
                    .subscribeOn(Schedulers.io())
                    .replay().refCount()

    // Show NUE onboarding cases
    val nueOnboardingDialogShow = liveOnboardingUseCase.showNueDialog
            .doOnFirst {
                // Tracks "started" only when the emitted flag is true.
                if (it) trackLiveOnboardingStepCompleted(TrackingEvent.LIVE_ONBOARDING_NUE_STEP_COMPLETED, "live", "started")
            }
            .map { LiveDataEvent(it) }

    // Streamer first gift cases
    val streamerFirstGiftDialogShow: Observable<Boolean> = giftAnimationsEndedSubj
            .distinctUntilChanged()
            .switchMap {
                // Example: enabled, streamerNotReceivedGift true, not yet shown, delay 5 gives
                // (true, 5), and the dialog flag emits true five seconds later. Any false
                // condition yields (false, 5), which the filter drops.
                Observable.combineLatest(
                        onboardingConfig,
                        cache.getBoolean(OnboardingType.STREAMER_FIRST_GIFT),
                        BiFunction { config: LiveOnboardingConfig, alreadyShown: Boolean ->
                            (config.streamerFirstGiftDialogEnabled && streamerNotReceivedGift && !alreadyShown) to config.streamerFirstGiftDialogDelaySec
                        })
            }
            .filter { it.first }
            .switchMap { (_, delay) ->
                Observable.just(true)
                        .delay(delay.toLong(), TimeUnit.SECONDS)
                        .doOnFirst {
                            // Tracked after the delay, when the dialog is actually due.
                            trackLiveOnboardingStepCompleted(TrackingEvent.LIVE_ONBOARDING_STREAMER_STEP_COMPLETED, "streamer", "started")
                        }
            }

    // Stores the closed onboarding in the cache and emits when the stream page has to react to it
    val onboardingShown: Observable<Unit> = onboardingCloseSubj.switchMap { type ->
        cache.setOnboardingCompleted(type)
                .andThen(
                        when (type) {
                            // Errors from the promotion call are swallowed so that one failure
                            // does not end onboardingShown. The converted stream completes without
                            // emitting.
                            OnboardingType.NUE_LIVE_TAB -> {
                                promotionRepo.onOnboardingShown(type)
                                        .onErrorComplete()
                                        .toObservable<Unit>()
                            }
                            // Only this type emits, so that the stream page can react. The other
                            // types finish silently after the cache write.
                            OnboardingType.STREAMER_FIRST_GIFT -> {
                                Observable.just(Unit)
                            }
                            else -> Observable.empty<Unit>()
                        }
                )
    }

    /**
     * Merging the ignored onboardingShown keeps the close handling subscribed while this stream is
     * observed. That part adds no values.
     */
    val nueOnboardingDialogShowInStream =
            nueOnboardingDialogShow.map { it.peekContent() }
                    .mergeWith(onboardingShown.ignoreElements())

    val isViewerOnboardingActive = cooldownUseCase.isViewerOnboardingActive
            .subscribeOn(Schedulers.io())
            .replay().refCount()

    /**
     * On-demand check. It is dropped while the viewer onboarding is inactive, or before
     * isViewerOnboardingActive has emitted.
     */
    val checkForViewerFirstFreeGiftActions = PublishSubject.create<Unit>()

    // Triggered either by the onboarding timer or on demand, as long as the viewer onboarding is active
    val viewerTriggerFirstFreeGiftActions: Observable<Unit> = Observable.merge(
            isViewerOnboardingActive
                    .withLatestFrom(cooldownUseCase.liveOnboardingConfig,
                            BiFunction { isActive: Boolean, config: LiveOnboardingConfig -> isActive to config })
                    .filter { it.first }
                    .switchMap { (_, config) ->
                        Observable.timer(config.viewerGiftingTriggerInterval.toLong(), TimeUnit.SECONDS)
                    }
                    .withLatestFrom(isViewerOnboardingActive, BiFunction { _: Long, isActive: Boolean -> isActive })
                    .filter { it }
                    .switchMap {
                        // A later false is filtered out before the switchMap, so it does not
                        // cancel a running timer. The withLatestFrom after the timer rechecks the
                        // current state instead. Example: an interval of 30 fires after 30 s only
                        // if the onboarding is still active.
                        cache.getBoolean(OnboardingType.VIEWER_ACTIONS_TRIGGERED)
                                .switchMap { wasTracked ->
                                    if (!wasTracked) {
                                        // Tracked only while the cache flag is unset.
                                        trackViewerOnboardingStep("onboarding_triggered")
                                    }
                                    // Whatever this emits becomes the trigger, so the actions fire
                                    // even when tracking was skipped.
                                    cache.setBoolean(OnboardingType.VIEWER_ACTIONS_TRIGGERED)
                                }
                    }
                    .subscribeOn(Schedulers.io()),
            checkForViewerFirstFreeGiftActions
                    .withLatestFrom(isViewerOnboardingActive, BiFunction { _: Unit, isActive: Boolean -> isActive })
                    .filter { it }
                    .map { Unit })

    val showViewerFirstGiftDialog: Observable<Boolean>

    val openGiftMenu: Observable<Boolean>

    /**
     * Must stay below isViewerOnboardingActive and onGiftSendClickedSubj, because they are still
     * null until their initializers have run.
     */
    init {
        // true while the viewer onboarding is active, false otherwise
        val giftSendClicked = onGiftSendClickedSubj
                .withLatestFrom(isViewerOnboardingActive, BiFunction { _: Unit, isActive: Boolean -> isActive })
                .replay()
                .refCount()
        // The shared replay makes each click produce one decision that goes to exactly one of the
        // two outputs. Clicks before the first active state arrives are dropped.
        showViewerFirstGiftDialog = giftSendClicked.filter { it }
        openGiftMenu = giftSendClicked.filter { !it }
    }

    /**
     * Hides only when onboarding is finished, the cooldown is active and disableVideoActions is
     * set. A FINISHED arriving before the config or cooldown has emitted is dropped.
     */
    val hideOnboardingViews: Observable<Unit> = cooldownUseCase.onboardingState
            .filter { it == ViewerOnboardingState.FINISHED }
            .withLatestFrom(
                    onboardingConfig,
                    cooldownUseCase.isCooldownActive,
                    Function3 { _: ViewerOnboardingState, onboarding: LiveOnboardingConfig, isCooldownActive: Boolean ->
                        isCooldownActive && onboarding.disableVideoActions
                    })
            .filter { it }
            .subscribeOn(Schedulers.io())
            .map { }

    init {
        // Only the first FINISHED state closes the viewer gift onboarding. firstOrError errors if
        // the state stream ends first.
        cooldownUseCase.onboardingState
                .filter { it == ViewerOnboardingState.FINISHED }
                .map { onOnboardingClose(OnboardingType.VIEWER_FIRST_GIFT, true) }
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .subscribe(SingleSubscriber.stub())
    }

    /**
     * Feeds the use case's state subject, which onboardingState subscribers such as
     * hideOnboardingViews and the init chain observe.
     */
    fun changeOnboardingState(state: ViewerOnboardingState) = cooldownUseCase.onboardingStateSubject.onNext(state)

    override fun onCleared() {
        // Reported before super.onCleared() while this view model is torn down.
        changeOnboardingState(ViewerOnboardingState.PAUSED)
        super.onCleared()
    }

    /**
     * isLiveTabCompleted is read only for NUE_LIVE_TAB. Tracking runs before the cache write, so
     * it happens even if that write fails.
     */
    fun onOnboardingClose(type: OnboardingType, isLiveTabCompleted: Boolean) {
        when (type) {
            OnboardingType.STREAMER_FIRST_GIFT -> {
                trackLiveOnboardingStepCompleted(TrackingEvent.LIVE_ONBOARDING_STREAMER_STEP_COMPLETED, "streamer", "completed")
            }
            OnboardingType.NUE_LIVE_TAB -> {
                if (isLiveTabCompleted) {
                    trackLiveOnboardingStepCompleted(TrackingEvent.LIVE_ONBOARDING_NUE_STEP_COMPLETED, "live", "completed")
                }
            }
            // Nothing to track here, but the type is still emitted below and cached.
            OnboardingType.VIEWER_ACTIONS_TRIGGERED -> run {}
            OnboardingType.VIEWER_INTERSTITIAL -> trackViewerOnboardingStep("interstitial_shown")
            OnboardingType.VIEWER_FIRST_GIFT -> trackViewerOnboardingStep("onboarding_gift_sent")
        }
        // PublishSubject drops the type unless onboardingShown is subscribed at that moment,
        // either directly or through nueOnboardingDialogShowInStream. In that case no cache write
        // happens.
        onboardingCloseSubj.onNext(type)
    }

    fun trackLiveOnboardingStepCompleted(event: TrackingEvent, onboarding: String, state: String) {
        // The "onboarding" key names the flow, such as "live" or "streamer", and "state" is
        // "started" or "completed".
        val data = bundleOf("onboarding" to onboarding, "state" to state)
        snsTracker.track(event, data)
    }

    fun trackViewerOnboardingStep(step: String) {
        // Every viewer step uses the same event and onboarding value. Only "step" varies.
        val data = bundleOf("onboarding" to "viewer", "step" to step)
        snsTracker.track(TrackingEvent.LIVE_ONBOARDING_VIEWER_STEP_COMPLETED, data)
    }
}
