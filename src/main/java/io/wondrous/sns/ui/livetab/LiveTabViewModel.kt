package io.wondrous.sns.ui.livetab

import io.wondrous.sns.data.model.promotion.PromotionStatus
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PromotionRepository
import io.wondrous.sns.data.config.LiveBonusConfig
import javax.inject.Inject

class LiveTabViewModel @Inject constructor(
    repo: PromotionRepository,
    config: ConfigRepository,
    badgeState: LiveTabPlayAnimationBadgeState
) : ViewModel() {

    companion object

    /**
     * show is derived from text when not passed, so null or "" text hides the badge;
     * BadgeState(show = true) shows a badge with no text.
     */
    data class BadgeState(val text: CharSequence? = null, val show: Boolean = !text.isNullOrEmpty())
    data class RepeatInfo(val count: Int, val delayMs: Long)

    /**
     * A null isPromotionRunOutOfTime counts as still running, and any error becomes false, so the
     * default icon shows. replay().refCount() shares one fetch among the icon, animation and badge
     * streams.
     */
    private val promotion: Observable<Boolean> = repo.getPromotionInfo(false)
        .subscribeOn(Schedulers.io())
        // Running while the user may still take part in it or takes part in it now.
        .map { it.status == PromotionStatus.ELIGIBLE || it.status == PromotionStatus.ACTIVE }
        .onErrorReturn { false }
        .replay()
        .refCount()

    private val badgeHasBeenSeen = BehaviorSubject.createDefault(false)

    val liveBonusConfig: Observable<LiveBonusConfig> = config.getLiveConfig()
        .subscribeOn(Schedulers.io())
        .map { it.liveBonusConfig }
        .replay()
        .refCount()

    val showDefaultIcon: Observable<Boolean> = promotion.map { !it }
    val showPromotionIcon: Observable<Boolean> = promotion

    // The animation is offered only once, and only if it has not been played yet
    val showPromotionAnimation: Observable<Boolean> = showPromotionIcon
        .take(1)
        .map { eligible -> eligible && !badgeState.hasPlayed.get() }

    /**
     * hasPlayed is set as soon as eligibility is known, before the config arrives, so the
     * animation counts as played even if no RepeatInfo is ever emitted.
     */
    val promotionAnimationRepeatInfo: Observable<RepeatInfo> = showPromotionAnimation
        .filter { it }
        .doOnNext { badgeState.hasPlayed.set(true) }
        .switchMap {
            liveBonusConfig.map {
                // Repeats the tab animation, one sparkle animation length apart.
                RepeatInfo(it.tabAnimationRepeatCount, it.sparklesAnimationDuration)
            }
        }

    /**
     * startWith(false) gives combineLatest a value before the promotion loads, and
     * badgeHasBeenSeen starts as false, so a badge state is emitted right away.
     */
    val badge: Observable<BadgeState> = Observable.combineLatest(
        showPromotionIcon.startWith(false).distinctUntilChanged(),
        badgeHasBeenSeen,
        BiFunction<Boolean, Boolean, BadgeState> { show, seen ->
            if (show && !seen) BadgeState(show = true) else BadgeState()
        }
    )

    val showPromotionBadge: Observable<Boolean> = showPromotionIcon

    private val isLiveBonusEnabled: Observable<Boolean> = config.getLiveConfig()
        .subscribeOn(Schedulers.io())
        .map { it.liveBonusConfig }
        .map { it.enabled }
}
