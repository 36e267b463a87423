package io.wondrous.sns.toolsmenu

import android.app.Application

import com.meetme.util.time.SnsClock
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import com.meetme.utils.rxjava.toResult
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function8
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.config.ToolsMenuItemType
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.StreamerProfileParams
import io.wondrous.sns.data.model.inventory.VipStatus
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent

import javax.inject.Inject
import javax.inject.Named

import kotlin.Pair

import sns.economy.SnsEconomyManager
import sns.live.subs.data.SubscriptionEligibility
import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option
import sns.option.toOption
import sns.plugins.requirePluginRegistry
import sns.rxjava.log.logOnEach
import sns.tools.menu.ext.SnsToolsMenuItemExtension

class ToolsMenuViewModel @Inject constructor(
    metadataRepository: MetadataRepository,
    configRepository: ConfigRepository,
    val snsFeatures: SnsFeatures,
    snsProfileRepository: SnsProfileRepository,
    vipRepository: VipRepository,
    getChallengesUseCase: ChallengesGetUseCase,
    subscriptionsRepository: SubscriptionsRepository,
    appSpecifics: SnsAppSpecifics,
    snsEconomy: SnsEconomy,
    @Named private val menuTitle: String?,
    @Named val suppressTracking: Boolean,
    val menuItems: List<ToolsMenuItemType>,
    val clock: SnsClock,
    val tracker: SnsTracker,
    private val context: Application
) : RxViewModel() {

    /** A tapped item, with the route within it that was tapped (if any). */
    val itemClickedSubject = PublishSubject.create<Pair<ToolsMenuItem, NavigationRoute?>>()

    /**
     * hide() stops callers from casting back to the subject and emitting.
     */
    val navigationEvent: Observable<Pair<ToolsMenuItem, NavigationRoute?>> = itemClickedSubject.hide()

    /** A screen opened from the menu was closed; the challenges item hides once they are seen. */
    val navigatedViewClosedSubject = PublishSubject.create<NavigationRoute>()

    private val liveConfig: Observable<Result<LiveConfig>> = configRepository.liveConfig.toResult()
        .subscribeOn(Schedulers.io()).replay(1).refCount()

    val userVipTier: Observable<Result<SnsBadgeTier>> = vipRepository.vipTier().toResult()
        .subscribeOn(Schedulers.io()).replay(1).refCount()

    val vipStatus: Observable<Result<VipStatus>> = vipRepository.vipStatus().toResult()
        .subscribeOn(Schedulers.io()).replay(1).refCount()

    private val levelsConfig: Observable<Result<LevelsConfig>> = configRepository.levelsConfig.toResult()
        .subscribeOn(Schedulers.io()).replay(1).refCount()

    private val nextDateConfig: Observable<Result<NextDateConfig>> = configRepository.nextDateConfig.toResult()
        .subscribeOn(Schedulers.io()).replay(1).refCount()

    /** The social media item, when the socials config loaded and is on. */
    private val socialMediaItem: Observable<Option<SocialMedia>> = configRepository.socialsConfig.toResult()
        .map { result ->
            if (result.isSuccess && result.data!!.enabled) {
                SocialMedia(menuItems.indexOf(ToolsMenuItemType.SOCIAL_MEDIA)).toOption()
            } else {
                Option.None
            }
        }
        .subscribeOn(Schedulers.io())

    /** The VIP status item, unless the VIP interface is off or the config failed. */
    private val vipStatusItem: Observable<Option<VipInfo>> = liveConfig.switchMap { result ->
        if (result.isSuccess && !result.data!!.vipConfig.uiDisabled) {
            val combiner = VipStatusCombiner(this)
            Observable.combineLatest(vipStatus, userVipTier, BiFunction { status: Result<VipStatus>, tier: Result<SnsBadgeTier> ->
                combiner(status, tier)
            })
        } else {
            Observable.just(Option.None)
        }
    }

    /**
     * Subscriptions are offered when the live config has them on and the user can be subscribed
     * to; a failed config hides them.
     */
    private val showSubscription: Observable<Boolean> = liveConfig
        .map { it.isSuccess && it.data!!.streamerSubscriptionConfig.enabled }
        .switchIfTrue {
            subscriptionsRepository.subscriptionEligibility()
                .map { it == SubscriptionEligibility.Subscribable }
                .onErrorReturnItem(false)
        }

    private val currentUserId: Observable<String> = snsProfileRepository.currentUserId().subscribeOn(Schedulers.io())

    /**
     * The challenges item with the number of challenges ready to claim. Closing the challenges
     * screen hides it, as config errors do.
     */
    private val challengesItem: Observable<Option<Challenges>> = Observable.merge(
        configRepository.challengesConfig
            .map { it.enabled }
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io()),
        navigatedViewClosedSubject
            .filter { it == NavigationRoute.CHALLENGES }
            .map { false })
        .switchIfTrueOrElseEmptyOption {
            getChallengesUseCase.completedChallengesQuantity
                .onErrorReturnItem(0)
                .map { count -> Challenges(count, menuItems.indexOf(ToolsMenuItemType.CHALLENGES)).toOption() }
        }
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    /**
     * The buy-currency item with the default currency's balance. Without a wallet for that
     * currency the item is hidden; the balance is refetched first when the config asks for it.
     */
    private val buyCurrencyItem: Observable<Option<BuyCurrency>> = configRepository.economyConfig
        .switchMap { config ->
            snsEconomy.getWallet(config.defaultCurrencyCode)?.run {
                if (config.invalidateBalanceOnDisplay) {
                    forceUpdate()
                }
                balance.map { currencyBalance ->
                    val economyManager = appSpecifics.economyManager
                    BuyCurrency(
                        economyManager.currencyName,
                        economyManager.currencyDrawable,
                        SnsEconomyManager.formatCurrencyAmount(currencyBalance.balance),
                        menuItems.indexOf(ToolsMenuItemType.BUY_CURRENCY)
                    ).toOption()
                }
            } ?: Observable.just(Option.None)
        }
        .onErrorReturnItem(Option.None)
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    val defaultStreamerProfileIncludesApiValues: List<String> =
        listOf(StreamerProfileParams.TOP_FANS, StreamerProfileParams.BALANCE, StreamerProfileParams.COUNTERS).map { it.value }

    /** The profile sections to request, with levels and the broadcast when their configs are on. */
    val streamerProfileIncludes: Observable<List<String>> = Observable.combineLatest(levelsConfig, liveConfig,
        BiFunction { levelConfigResult: Result<LevelsConfig>, liveConfigResult: Result<LiveConfig> ->
            val includes = defaultStreamerProfileIncludesApiValues.toMutableList()
            // Only a successful result can add a section. A failed config leaves the defaults.
            if (levelConfigResult.isSuccess && levelConfigResult.data!!.enabledForStreamer) {
                includes.add(StreamerProfileParams.LEVEL.value)
            }
            if (liveConfigResult.isSuccess && liveConfigResult.data!!.rsvpBadgeConfig.enabled) {
                includes.add(StreamerProfileParams.BROADCAST.value)
            }
            includes.toList()
        })

    /**
     * The user's own streamer profile. A new user id cancels the previous request; failing
     * includes fall back to the defaults.
     */
    private val streamerProfile: Observable<Result<StreamerProfile>> = currentUserId
        .switchMap { userId ->
            streamerProfileIncludes.firstOrError()
                .onErrorReturn { defaultStreamerProfileIncludesApiValues }
                .flatMap { includes -> metadataRepository.getStreamerProfile(userId, includes) }
                .subscribeOn(Schedulers.io())
                .toObservable()
                .toResult()
        }
        .replay(1)
        .refCount()

    val title: Observable<Option<String>> = Observable.just(menuTitle.toOption())

    // Each config is wrapped in a Result, so a failed load arrives as a value and does not break
    // the combination.
    val configs: Observable<Configs> = Observable.combineLatest(liveConfig, levelsConfig, nextDateConfig,
        Function3 { live: Result<LiveConfig>, levels: Result<LevelsConfig>, nextDate: Result<NextDateConfig> ->
            Configs(live, levels, nextDate)
        })

    /**
     * The menu items of the host app's and plugins' tools menu extensions that have one now.
     * Each extension is normalized to always emit, so one failing extension cannot hold back the
     * list; with no extensions this is an empty list.
     */
    private val toolsMenuExtensionItems: Observable<List<SnsToolsMenuItemExtension.ExtensionMenuItem>> = run {
        val extensions = context.requirePluginRegistry()
            .getExtensions(SnsToolsMenuItemExtension.Descriptor)
            .toList()
        val itemOptions = extensions.map {
            it.item
                .switchIfEmpty(Observable.just(Option.None))
                .onErrorReturnItem(Option.None)
        }
        Observable.combineLatest(itemOptions) { results ->
            results.mapNotNull { (it as? Option<*>)?.orNull() as SnsToolsMenuItemExtension.ExtensionMenuItem? }
        }
            .switchIfEmpty(Observable.just(emptyList()))
            .onErrorReturnItem(emptyList())
            .distinctUntilChanged()
            .logOnEach(LOG_TAG, "Extension menu items")
    }

    /**
     * The menu, in the configured item order. An upstream error shows an empty menu rather than
     * ending it.
     */
    val toolsMenuItems: Observable<List<ToolsMenuItem>> = Observable.combineLatest(
        configs,
        challengesItem,
        streamerProfile,
        socialMediaItem,
        vipStatusItem,
        showSubscription,
        buyCurrencyItem,
        toolsMenuExtensionItems,
        ToolsMenuItemsCombiner(this).let { combiner ->
            Function8 { configs: Configs, challenges: Option<Challenges>, profile: Result<StreamerProfile>,
                        socialMedia: Option<SocialMedia>, vipInfo: Option<VipInfo>, showSubscription: Boolean,
                        buyCurrency: Option<BuyCurrency>, extensionItems: List<SnsToolsMenuItemExtension.ExtensionMenuItem> ->
                combiner(configs, challenges, profile, socialMedia, vipInfo, showSubscription, buyCurrency, extensionItems)
            }
        }
    ).onErrorReturn { emptyList() }

    // Starts as true before the first list arrives. Any empty list keeps loading shown.
    val showLoading: Observable<Boolean> = toolsMenuItems
        .map { it.isEmpty() }
        .startWith(true)

    /** Tracks the menu being looked at, unless this menu's tracking is suppressed. */
    fun trackPageView() {
        if (!suppressTracking) {
            tracker.track(TrackingEvent.TOOLS_MENU_OPENED_MENU)
        }
    }

    data class Configs(val liveConfig: Result<LiveConfig>, val levelsConfig: Result<LevelsConfig>, val nextDateConfig: Result<NextDateConfig>)

    companion object {

        private const val LOG_TAG = "sns-tools-menu"
    }
}
