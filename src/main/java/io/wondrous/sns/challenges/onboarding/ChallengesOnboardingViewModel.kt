/*
 * Runs the step-by-step challenges onboarding as a set of RxJava streams. The view pushes events
 * into the public subjects: broadcast readiness, anchor rectangles, content shown or hidden, menu
 * visibility, clicks and animation ends. The view model turns them into output observables the
 * view subscribes to. Steps flow only while onboardingEnabled is true, and currentStep is the hub
 * that nearly every output samples with withLatestFrom. Hiding content moves the steps along:
 * BROADCAST_MENU leads to OVERFLOW_MENU and then to hiding, while CHALLENGE leads to
 * ONBOARDING_CHALLENGE_CLAIMED. passedOnboardingStepsList is shared mutable state that keeps each
 * step's one-shot output from firing twice.
 */
package io.wondrous.sns.challenges.onboarding

import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.RectF
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingBroadcastMode
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingContent
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingPreferences
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingStep
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import javax.inject.Inject
import sns.challenges.R

/**
 * configRepository supplies the challenges config and its onboardingEnabled flag.
 * profileRepository supplies the current user id, which is combined with preferences to build
 * per-user ChallengesOnboardingPreferences.
 */
class ChallengesOnboardingViewModel @Inject constructor(
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository,
    preferences: SharedPreferences
) : ViewModel() {

    /**
     * Holds the steps whose one-shot output has already fired. filterAndSave adds to it,
     * anchorNotFound removes from it so a step can fire again, and animateOnboardingChallenge
     * reads it.
     */
    val passedOnboardingStepsList = ArrayList<ChallengesOnboardingStep>()

    /**
     * Carries steps pushed explicitly, for example by contentHidden. They reach currentStep only
     * while onboarding is enabled.
     */
    val onboardingStepSubject = PublishSubject.create<ChallengesOnboardingStep>()
    /**
     * Any value counts as ready, true or false alike. onboardingEnabled maps every emission to
     * true, and each distinct value also triggers BROADCAST_MENU.
     */
    val broadcastReadySubject = BehaviorSubject.create<Boolean>()
    val hideOnboardingSubject = PublishSubject.create<Unit>()
    /**
     * Starts at false so that withLatestFrom always has a value to combine. showContent sets it to
     * true and hideOnboarding sets it back to false.
     */
    val isOverlayVisibleSubject = BehaviorSubject.createDefault(false)
    val contentShownSubject = PublishSubject.create<Unit>()
    val contentHiddenSubject = PublishSubject.create<Unit>()
    val broadcastModeChangedSubject = PublishSubject.create<ChallengesOnboardingBroadcastMode>()
    /**
     * Keeps the last anchor rectangle. Each new rectangle drives both showContent and
     * contentPosition.
     */
    val anchorSubject = BehaviorSubject.create<RectF>()
    val challengesContentShownSubject = PublishSubject.create<Unit>()
    val onboardingChallengeClaimPrizeSubject = PublishSubject.create<Unit>()
    val revealOverlayViewClickedSubject = PublishSubject.create<Unit>()

    /**
     * replay().refCount() shares a single upstream subscription among all subscribers and replays
     * earlier values to late ones. It disconnects once the last subscriber leaves.
     */
    val onboardingPreferences = profileRepository.currentUserId()
            .map { userId -> ChallengesOnboardingPreferences(preferences, userId) }
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

    /**
     * The outputs declared from here on are assigned in init.
     */
    val onboardingEnabled: Observable<Boolean>
    /**
     * A true value while no overlay is up triggers OVERFLOW_MENU.
     */
    val overflowVisibilityChangedSubject = PublishSubject.create<Boolean>()
    val stepTriggered: Observable<ChallengesOnboardingStep>
    val anchorNotFoundSubject = PublishSubject.create<Unit>()
    val broadcastMode: Observable<ChallengesOnboardingBroadcastMode>
    val hideOnboarding: Observable<Unit>
    val showContent: Observable<ChallengesOnboardingContent>
    val hideContent: Observable<Unit>
    val contentHidden: Observable<Unit>
    val contentPosition: Observable<Point>
    val broadcastMenuOnboarding: Observable<Unit>
    val overflowMenuOnboarding: Observable<Unit>
    val showOverflowMenu: Observable<Boolean>
    val revealOverlayViewEnabled: Observable<Boolean>
    val openChallenges: Observable<Unit>
    /**
     * Its first value completes animateOnboardingChallenge, and every value feeds
     * subtitleChangedAnim.
     */
    val onboardingChallengeProgressAnimationEnd = PublishSubject.create<Unit>()
    val subtitleChangedAnim: Observable<Unit>
    val animateOnboardingChallenge: Observable<Boolean>
    /**
     * Each value enables claiming the prize through challengesClaimEnabled.
     */
    val subtitleChangedAnimEndSubject = PublishSubject.create<Unit>()
    val challengesClaimEnabled: Observable<Boolean>
    val enableTapToClose: Observable<Unit>
    val dismissChallenges: Observable<Unit>
    val challengesListOnboarding: Observable<Unit>

    init {
        // distinctUntilChanged keeps a repeated, equal config from re-emitting into combineLatest.
        val onboardingChallengesConfig = configRepository.challengesConfig.subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .replay()
                .refCount()
        // hide() keeps consumers from casting this back to the subject and pushing into it.
        val broadcastReady = broadcastReadySubject.hide().distinctUntilChanged()
        // Pairs each claim-prize tap with the current overlay visibility. true feeds hideContent,
        // and false triggers ONBOARDING_CHALLENGE_CLAIMED. The result is shared by both of those
        // consumers.
        val claimPrizeOverlayVisible = onboardingChallengeClaimPrizeSubject.withLatestFrom(
                isOverlayVisibleSubject,
                combiner { _: Unit, isVisible: Boolean -> isVisible }
        ).replayRefCount()

        // combineLatest stays silent until all three sources have emitted. For example, not
        // passed, ready and enabled give true. Any later false, such as the preference becoming
        // passed, turns currentStep off.
        onboardingEnabled = Observable.combineLatest(
                onboardingPreferences.switchMap { it.isOnboardingPassed().map { passed -> !passed } },
                broadcastReady.map { true },
                onboardingChallengesConfig.map { it.onboardingEnabled },
                combiner { notPassed: Boolean, ready: Boolean, enabled: Boolean -> notPassed && ready && enabled }
        ).replayRefCount()

        // When the overflow menu opens while an overlay is already up, nothing is emitted here, so
        // the step has to come from onboardingStepSubject instead.
        val overflowMenuTriggered = overflowVisibilityChangedSubject.withLatestFrom(
                isOverlayVisibleSubject,
                combiner { isOverflowVisible: Boolean, isOverlayVisible: Boolean -> isOverflowVisible && !isOverlayVisible }
        ).filter { it }.map { ChallengesOnboardingStep.OVERFLOW_MENU }

        // This is public and is merged unfiltered. Gating by onboardingEnabled happens only inside
        // currentStep.
        stepTriggered = Observable.merge(listOf(
                overflowMenuTriggered,
                broadcastReady.map { ChallengesOnboardingStep.BROADCAST_MENU },
                challengesContentShownSubject.map { ChallengesOnboardingStep.CHALLENGE },
                claimPrizeOverlayVisible.filter { !it }.map { ChallengesOnboardingStep.ONBOARDING_CHALLENGE_CLAIMED }
        ))

        // Current onboarding step, only while onboarding is enabled
        val currentStep = onboardingEnabled.switchMap {
            // When the flag turns false, switchMap disposes the merged inner stream and
            // substitutes an empty one, so no further steps arrive. Every withLatestFrom on
            // currentStep drops its trigger until the first step has been emitted.
            if (it) Observable.merge(
                    onboardingStepSubject,
                    stepTriggered
            ) else Observable.empty<ChallengesOnboardingStep>()
        }.replayRefCount()

        // Lets the step be shown again once an anchor appears
        val anchorNotFound = anchorNotFoundSubject.withLatestFrom(
                currentStep,
                combiner { _: Unit, step: ChallengesOnboardingStep -> passedOnboardingStepsList.remove(step) }
        ).map { }

        // The BehaviorSubject keeps the latest mode for the whole life of the view model.
        // withLatestFrom drops any mode that arrives before broadcastReady has emitted, and gives
        // a late subscriber the current mode straight away.
        broadcastMode = BehaviorSubject.create<ChallengesOnboardingBroadcastMode>().apply {
            broadcastModeChangedSubject.subscribe(this)
        }.withLatestFrom(
                broadcastReady,
                combiner { broadcastMode: ChallengesOnboardingBroadcastMode, _: Boolean -> broadcastMode }
        )

        // A switch to a one-to-one (next date) broadcast hides onboarding only once a step has
        // been set.
        hideOnboarding = Observable.merge(listOf(
                anchorNotFound,
                hideOnboardingSubject,
                broadcastModeChangedSubject.withLatestFrom(
                        currentStep,
                        combiner { broadcastMode: ChallengesOnboardingBroadcastMode, _: ChallengesOnboardingStep -> broadcastMode }
                ).filter { it == ChallengesOnboardingBroadcastMode.NEXT_DATE }.map { }
        )).doOnNext {
            // hideOnboarding is not shared, so this runs once per subscriber for each hide.
            // Afterwards the next showContent starts with showRevealImmediately set to false.
            isOverlayVisibleSubject.onNext(false)
        }

        // Each anchor is combined with the overlay state and the step. For example, the first
        // anchor in BROADCAST_MENU gives showRevealImmediately false. The next anchor in
        // OVERFLOW_MENU, with the overlay still up, gives true. Sharing makes the doOnNext run
        // once per anchor.
        showContent = anchorSubject.withLatestFrom(
                isOverlayVisibleSubject,
                currentStep,
                combiner { anchor: RectF, visible: Boolean, step: ChallengesOnboardingStep -> contentFor(step, anchor, visible) }
        ).doOnNext { isOverlayVisibleSubject.onNext(true) }.replayRefCount()

        // Either a click on the reveal overlay or a claim-prize tap while the overlay is visible
        // hides the content.
        hideContent = Observable.merge(listOf(
                revealOverlayViewClickedSubject,
                claimPrizeOverlayVisible.filter { it }.map { }
        ))

        // Moves on to the step that follows the hidden one
        contentHidden = contentHiddenSubject.withLatestFrom(
                currentStep,
                combiner { _: Unit, step: ChallengesOnboardingStep ->
                    when (step) {
                        // The next step is pushed synchronously back into currentStep while this
                        // combiner is still running.
                        ChallengesOnboardingStep.BROADCAST_MENU ->
                            onboardingStepSubject.onNext(ChallengesOnboardingStep.OVERFLOW_MENU)
                        // OVERFLOW_MENU is the last menu step, so hiding its content ends
                        // onboarding.
                        ChallengesOnboardingStep.OVERFLOW_MENU ->
                            hideOnboardingSubject.onNext(Unit)
                        ChallengesOnboardingStep.CHALLENGE ->
                            onboardingStepSubject.onNext(ChallengesOnboardingStep.ONBOARDING_CHALLENGE_CLAIMED)
                        // Nothing follows the claimed step. Dismissal goes through hideOnboarding
                        // and dismissChallenges instead.
                        ChallengesOnboardingStep.ONBOARDING_CHALLENGE_CLAIMED -> Unit
                    }
                    // This returns the step that was hidden, not the new one, and map then
                    // discards it. The step pushes above run once per subscriber.
                    step
                }
        ).map {}

        // Gives the bottom centre of the anchor. For example, RectF(100, 200, 300, 260) gives
        // Point(200, 260).
        contentPosition = anchorSubject.map { Point(it.centerX().toInt(), it.bottom.toInt()) }

        // Each filterAndSave call emits at most once for its step until anchorNotFound removes
        // that step from the list.
        broadcastMenuOnboarding = filterAndSave(currentStep, ChallengesOnboardingStep.BROADCAST_MENU)
        overflowMenuOnboarding = filterAndSave(currentStep, ChallengesOnboardingStep.OVERFLOW_MENU)

        // Emits true only when the reveal overlay is clicked during OVERFLOW_MENU, and false for a
        // click in any other step.
        showOverflowMenu = revealOverlayViewClickedSubject.withLatestFrom(
                currentStep,
                combiner { _: Unit, step: ChallengesOnboardingStep -> step == ChallengesOnboardingStep.OVERFLOW_MENU }
        )
        // Only the overflow-menu content makes the reveal overlay clickable.
        revealOverlayViewEnabled = contentShownSubject.withLatestFrom(
                currentStep,
                combiner { _: Unit, step: ChallengesOnboardingStep -> step }
        ).map { it == ChallengesOnboardingStep.OVERFLOW_MENU }

        // This listens to the same hide event as contentHidden, which also pushes
        // hideOnboardingSubject for this step.
        openChallenges = contentHiddenSubject.withLatestFrom(
                currentStep,
                combiner { _: Unit, step: ChallengesOnboardingStep -> step }
        )
                .filter { it == ChallengesOnboardingStep.OVERFLOW_MENU }
                .map { }

        val challengeOnboarding = filterAndSave(currentStep, ChallengesOnboardingStep.CHALLENGE)
        // Passes on every progress-animation end, without filtering by step or overlay.
        subtitleChangedAnim = onboardingChallengeProgressAnimationEnd.map { }

        // Emits true when onboarding is enabled and CHALLENGE is already recorded, or when content
        // is shown with any step. It emits false when onboarding hides, and completes at the first
        // progress-animation end.
        animateOnboardingChallenge = Observable.merge(listOf(
                onboardingEnabled.map { it && passedOnboardingStepsList.contains(ChallengesOnboardingStep.CHALLENGE) },
                contentShownSubject.withLatestFrom(currentStep, combiner { _: Unit, _: ChallengesOnboardingStep -> true }),
                hideOnboarding.withLatestFrom(currentStep, combiner { _: Unit, _: ChallengesOnboardingStep -> false })
        )).takeUntil(onboardingChallengeProgressAnimationEnd)

        // On the first claimed step this calls setOnboardingPassed on every preferences object
        // that onboardingPreferences emits. The stream is cold, so the write happens only while
        // challengesListOnboarding is subscribed.
        val onboardingChallengeClaimedOnboarding =
                filterAndSave(currentStep, ChallengesOnboardingStep.ONBOARDING_CHALLENGE_CLAIMED)
                        .switchMap {
                            onboardingPreferences.map { it.setOnboardingPassed() }.map { }
                        }

        // Subtitle-animation end enables claiming, and a progress-animation end while the overlay
        // is visible disables it. The stream completes at the first hideOnboarding, and
        // subscribing to it also runs hideOnboarding's doOnNext.
        challengesClaimEnabled = Observable.merge(listOf(
                subtitleChangedAnimEndSubject.map { true },
                subtitleChangedAnim.withLatestFrom(
                        isOverlayVisibleSubject,
                        combiner { _: Unit, isVisible: Boolean -> isVisible }
                ).filter { it }.map { false }
        )).takeUntil(hideOnboarding)

        // Unlike filterAndSave, this fires on every emission of the claimed step, repeats
        // included.
        enableTapToClose = currentStep
                .filter { it == ChallengesOnboardingStep.ONBOARDING_CHALLENGE_CLAIMED }
                .map { }

        // Only a hide that happens during the claimed step dismisses the challenges.
        dismissChallenges = hideOnboarding
                .withLatestFrom(
                        currentStep,
                        combiner { _: Unit, step: ChallengesOnboardingStep -> step }
                ).filter { it == ChallengesOnboardingStep.ONBOARDING_CHALLENGE_CLAIMED }.map { }

        // Emits for the first CHALLENGE and after the first claimed-step write.
        challengesListOnboarding = Observable.merge(challengeOnboarding, onboardingChallengeClaimedOnboarding)
    }

    /**
     * The texts of each step. Only the two menu steps point an arrow at the anchor's centre and dim
     * the screen around it; an overlay already up shows the reveal at once.
     */
    private fun contentFor(step: ChallengesOnboardingStep, anchor: RectF, visible: Boolean): ChallengesOnboardingContent {
        // Only the two menu steps use this point. For example, RectF(100, 200, 300, 260) gives
        // (200, 230), which is a different y than contentPosition.
        val anchorCentre = Point(anchor.centerX().toInt(), anchor.centerY().toInt())
        return when (step) {
            ChallengesOnboardingStep.BROADCAST_MENU -> ChallengesOnboardingContent(
                title = R.string.sns_challenges_new_feature_challenges,
                subtitle = R.string.sns_challenges_lets_open_the_extras,
                isArrowVisible = true,
                isOverlayVisible = true,
                revealLocation = anchorCentre,
                showRevealImmediately = visible
            )
            ChallengesOnboardingStep.OVERFLOW_MENU -> ChallengesOnboardingContent(
                title = R.string.sns_challenges_menu,
                subtitle = R.string.sns_challenges_open_your_challenges,
                isArrowVisible = true,
                isOverlayVisible = true,
                revealLocation = anchorCentre,
                showRevealImmediately = visible
            )
            // Both non-menu steps leave revealLocation to the content constructor's default.
            ChallengesOnboardingStep.CHALLENGE -> ChallengesOnboardingContent(
                title = R.string.sns_challenges_win_prizes,
                subtitle = R.string.sns_challenges_complete_the_challenge,
                isArrowVisible = false,
                isOverlayVisible = false,
                showRevealImmediately = visible
            )
            ChallengesOnboardingStep.ONBOARDING_CHALLENGE_CLAIMED -> ChallengesOnboardingContent(
                title = R.string.sns_challenges_try_more_challenges,
                subtitle = R.string.sns_challenges_will_refresh_often,
                isArrowVisible = false,
                isOverlayVisible = false,
                showRevealImmediately = visible
            )
        }
    }

    /**
     * Every call builds a new chain, but all of them share passedOnboardingStepsList. The check
     * and the add run per subscriber, so when two subscribers share one returned observable, only
     * the first to receive a step gets it. For example, the first BROADCAST_MENU passes and is
     * recorded, and any repeat is dropped.
     */
    fun filterAndSave(
            steps: Observable<ChallengesOnboardingStep>,
            step: ChallengesOnboardingStep
    ): Observable<Unit> = steps
            .filter { it == step && !passedOnboardingStepsList.contains(it) }
            .doOnNext { passedOnboardingStepsList.add(it) }
            .map { }
}

/**
 * Shares one upstream connection among all subscribers and replays every earlier value to late
 * subscribers while the connection is up.
 */
private fun <T : Any> Observable<T>.replayRefCount() = replay().refCount()

/**
 * Hands withLatestFrom and combineLatest an explicit BiFunction whose types come from the lambda's
 * declared parameters, which fixes which overload is chosen.
 */
private inline fun <Arg1 : Any, Arg2 : Any, Out : Any> combiner(crossinline block: (Arg1, Arg2) -> Out): BiFunction<Arg1, Arg2, Out> {
    return BiFunction { a, b -> block(a, b) }
}

/**
 * Does the same for three-source combines, which take a Function3.
 */
private inline fun <Arg1 : Any, Arg2 : Any, Arg3 : Any, Out : Any> combiner(crossinline block: (Arg1, Arg2, Arg3) -> Out): Function3<Arg1, Arg2, Arg3, Out> {
    return Function3 { a, b, c -> block(a, b, c) }
}
