package io.wondrous.sns.toolsmenu

import android.app.Application

import androidx.lifecycle.ViewModel

import com.meetme.util.time.SnsClock
import com.meetme.utils.rxjava.mapIfDefinedOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import com.meetme.utils.rxjava.toResult
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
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

import javax.inject.Inject
import javax.inject.Named

import kotlin.Pair

import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option
import sns.option.toOption
import sns.plugins.requirePluginRegistry
import sns.rxjava.log.logOnEach
import sns.tools.menu.ext.SnsToolsMenuItemExtension

class ToolsMenuViewModel @Inject constructor(
    metadataRepository: MetadataRepository,
    configRepository:ConfigRepository,
    snsFeatures:SnsFeatures,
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
) : ViewModel() {

    private val metadataRepository: MetadataRepository
    val snsFeatures: SnsFeatures

    val itemClickedSubject = PublishSubject.create<Pair<ToolsMenuItem, NavigationRoute?>>()
    /**
     * replay() without a bound keeps every click for late subscribers while at least one stays
     * subscribed. hide() stops callers from casting back to the subject and emitting.
     */
    val navigationEvent: Observable<Pair<ToolsMenuItem, NavigationRoute?>> = itemClickedSubject.hide().replay().refCount()

    private val navigatedViewClosedSubject = PublishSubject.create<NavigationRoute>()
    private val liveConfig: Observable<Result<LiveConfig>>
    private val userVipTier: Observable<Result<SnsBadgeTier>>
    private val vipStatus: Observable<Result<VipStatus>>
    private val levelsConfig: Observable<Result<LevelsConfig>>
    private val socialMediaItem: Observable<Option<ToolsMenuItem>>
    private val nextDateConfig: Observable<Result<NextDateConfig>>
    private val showSubscription: Observable<Boolean>
    private val vipStatusItem: Observable<Option<VipInfo>>
    private val currentUserId: Observable<String>
    private val challengesItem: Observable<Option<ToolsMenuItem>>
    private val buyCurrencyItem: Observable<Option<ToolsMenuItem>>
    private val streamerProfile: Observable<StreamerProfile>
    val title: Observable<Option<String>>
    val configs: Observable<Configs>
    val toolsMenuItems: Observable<List<ToolsMenuItem>>
    val showLoading: Observable<Boolean>

    private val defaultStreamerProfileIncludes = listOf(StreamerProfileParams.TOP_FANS, StreamerProfileParams.BALANCE, StreamerProfileParams.COUNTERS)
    private val defaultStreamerProfileIncludesApiValues = defaultStreamerProfileIncludes.map { it.value }
    private val streamerProfileIncludes: Observable<List<String>>


    init {
        this.metadataRepository = metadataRepository
        this.snsFeatures = snsFeatures


        // replay().refCount() lets configs, the include list and the VIP item share one upstream
        // subscription. The cache is dropped once all subscribers leave.
        val liveConfigOrErrorResult = configRepository.liveConfig.toResult()
        liveConfig = liveConfigOrErrorResult.subscribeOn(Schedulers.io()).replay().refCount()

        userVipTier = vipRepository.vipTier().toResult().subscribeOn(Schedulers.io()).replay().refCount()

        vipStatus = vipRepository.vipStatus().toResult().subscribeOn(Schedulers.io()).replay().refCount()

        val levelsConfigOrErrorResult = configRepository.levelsConfig.toResult()
        levelsConfig = levelsConfigOrErrorResult.subscribeOn(Schedulers.io()).replay().refCount()

        // There is no replay here, so each subscriber triggers its own socials config
        // subscription.
        socialMediaItem = configRepository.socialsConfig.toResult().map(::mapToSocialMediaItem).subscribeOn(Schedulers.io())

        val nextDateConfigOrErrorResult = configRepository.nextDateConfig.toResult()
        nextDateConfig = nextDateConfigOrErrorResult.subscribeOn(Schedulers.io()).replay().refCount()

        // Emits exactly one value from the callback and then completes. combineLatest keeps using
        // that last value.
        showSubscription = Observable.defer {
            ObservableSource<Boolean> { observer -> subscriptionsRepository.hasAnySubscription { hasAny -> observer.onNext(hasAny); observer.onComplete() } }
        }

        vipStatusItem = liveConfig.switchMap { updatedLiveConfig -> mapToVipItem(updatedLiveConfig) }

        currentUserId = snsProfileRepository.currentUserId().subscribeOn(Schedulers.io())

        // Closing the CHALLENGE route pushes false into the same stream as the config flag. Config
        // errors become false instead of terminating the stream.
        challengesItem = Observable.merge(configRepository.challengesConfig
                .map { value -> value.enabled }
                .onErrorReturnItem(false)
                .subscribeOn(Schedulers.io()),
                navigatedViewClosedSubject
                        .filter { it === NavigationRoute.CHALLENGES }
                        .map { false })
                .switchIfTrueOrElseEmptyOption { Observable.fromPublisher(getChallengesUseCase.execute(null)) }
                .subscribeOn(Schedulers.io())
                .replay()
                .refCount()

        // Every economy config emission restarts the user transaction subscription.
        buyCurrencyItem = configRepository
                .economyConfig
                .replay()
                .refCount()
                .switchMap { economy ->
                    snsEconomy.userTransaction
                            .toResult()
                            .map { result -> mapToBuyCurrencyItem(economy.isBuyCurrencyEnabled, result) }
                }
                .distinctUntilChanged()
                .replay()
                .refCount()
                .mapIfDefinedOrElseEmptyOption { currency -> mapToMenuItem(appSpecifics, currency) }

        // Add some streamer profile params to request only if relevant configs are enabled
        streamerProfileIncludes = Observable.combineLatest(levelsConfig, liveConfig, BiFunction { levelConfigResult, liveConfigResult ->
            val includes = defaultStreamerProfileIncludes.toMutableList()
            // Only a successful result can add a param. A failed config leaves the three defaults.
            if (levelConfigResult.isSuccess && levelConfigResult.data.enabledForStreamer) { includes.add(StreamerProfileParams.LEVEL) }
            if (liveConfigResult.isSuccess && liveConfigResult.data.rsvpBadgeConfig.enabled) { includes.add(StreamerProfileParams.BROADCAST) }
            // With levels enabled and the RSVP badge disabled, this gives the values of TOP_FANS,
            // BALANCE, COUNTERS and LEVEL.
            includes.map(StreamerProfileParams::getValue)
        })
                .onErrorReturn { defaultStreamerProfileIncludesApiValues }

        // A new user id or a new include list cancels the previous profile request. share() lets
        // every subscriber reuse one request.
        streamerProfile = currentUserId.switchMap { userId ->
            streamerProfileIncludes.switchMap { includes ->
                metadataRepository.getStreamerProfile(userId, includes, IncludeType.LIMITED)
            }
        }
                .share()

        title = Observable.just(toOption(menuTitle))

        // Each config is wrapped in a Result, so a failed load arrives as a value and does not
        // break the combination.
        configs = Observable.combineLatest(
                liveConfig,
                levelsConfig,
                nextDateConfig
        ) { liveConfig, levelsConfig, nextDateConfig ->
            Configs(liveConfig, levelsConfig, nextDateConfig)
        }


        val toolsMenuExtensions: List<SnsToolsMenuItemExtension> = context
                .requirePluginRegistry()
                .getExtensions(SnsToolsMenuItemExtension.Descriptor)
                .toList()

        // Each extension stream is normalized to always emit. An empty completion becomes None, or
        // combineLatest would never emit. An error becomes None, so one extension cannot fail the
        // whole list.
        val allExtensionToolsMenuItemOptions: List<Observable<Option<SnsToolsMenuItemExtension.ExtensionMenuItem>>> = toolsMenuExtensions.map {
            it.item
                    .switchIfEmpty(Observable.just(Option.None))
                    .onErrorReturnItem(Option.None)
        }

        // combineLatest over an empty list of sources completes without emitting, so with no
        // extensions registered the switchIfEmpty below supplies an empty list instead.
        val toolsMenuExtensionItems: Observable<List<SnsToolsMenuItemExtension.ExtensionMenuItem>> = Observable.combineLatest(allExtensionToolsMenuItemOptions) {
            it.map { obj -> obj as Option<SnsToolsMenuItemExtension.ExtensionMenuItem> }
                    .filter(Option<SnsToolsMenuItemExtension.ExtensionMenuItem>::isDefined)
                    .map(Option<SnsToolsMenuItemExtension.ExtensionMenuItem>::value)
        }
                .switchIfEmpty(Observable.just(emptyList()))
                .distinctUntilChanged()

        toolsMenuExtensionItems.logOnEach(LOG_TAG, "Extension menu items")

        // Emits only after all eight sources have produced a value. Any upstream error replaces
        // the menu with an empty list rather than terminating it.
        toolsMenuItems = Observable.combineLatest(configs, challengesItem, streamerProfile, socialMediaItem, vipStatusItem, showSubscription, buyCurrencyItem, toolsMenuExtensionItems) { configs, challengesItem, streamerProfile, socialMediaItem, vipStatusItem, showSub, currencyItem, extensionItems ->
            return@combineLatest currentMenuItemsWitNull(streamerProfile,
                    socialMediaItem,
                    vipStatusItem,
                    configs.levelsConfig.data,
                    configs.nextDateConfig.data,
                    optionToNullable(challengesItem),
                    optionToNullable(currencyItem),
                    showSub,
                    extensionItems
            ).filterNotNull()
        }
                .onErrorReturn { emptyList() }

        // Starts as true before the first list arrives. Any empty list, including the one produced
        // on error, keeps loading shown.
        showLoading = toolsMenuItems
                .map { it.isEmpty() }
                .startWith(true)
    }

    private fun mapToMenuItem(appSpecifics: SnsAppSpecifics, buyCurrencyArguments: BuyCurrencyArguments): Option<ToolsMenuItem> {
        return toOption(
                toolMenuItemCreatorSync(BUY_COINS) {
                    ToolsMenuItem(
                            it,
                            R.drawable.sns_ic_silver_coins,
                            R.string.sns_tool_menu_buy_coins,
                            appSpecifics.isDonationsOverlayEnabled,
                            argumentId = ToolsMenuItem.KEY_BUY_COINS_ARGUMENT,
                            argumentData = buyCurrencyArguments
                    )
                }
        )
    }

    private fun mapToVipItem(liveConfigResult: Result<LiveConfig>): Observable<Option<VipInfo>> {
        // The VIP tier is only subscribed to when the live config loaded and VIP membership is
        // enabled. Otherwise the result is None.
        if (!liveConfigResult.isSuccess || !liveConfigResult.data.isVipMembershipEnabled) {
            return Observable.just<Option<VipInfo>>(Option.None)
        }
        return userVipTier.map { tier -> toOption(VipInfo(tier)) }
    }

    private fun mapToSocialMediaItem(resultSocialConfig: Result<SocialsConfig>): Option<ToolsMenuItem> {
        val socialsConfig = resultSocialConfig.data
        // Null config data gives None, so no social media item is shown.
        return toOption(socialsConfig?.let {
            toolMenuItemCreatorSync(SOCIAL_MEDIA) {
                ToolsMenuItem(it, R.drawable.sns_ic_social_media, R.string.sns_tool_menu_social_media, it.value.isEnabled)
            }
        })
    }

    private fun mapToBuyCurrencyItem(isBuyCurrencyEnabled: Boolean, resultTransaction: Result<SnsUserTransaction>): Option<BuyCurrencyArguments> {
        // A pending result, or an error without data, yields no buy-coins item.
        if (resultTransaction.isPendingOrErrorWithNull) {
            return Option.None
        }
        // A fresh tracker is built for every transaction result, stamped with the clock's time at
        // mapping.
        val tracker = CurrenciesPurchaseFlowTracker(clock.currentDate, suppressTracking, tracker)
        return toOption(BuyCurrencyArguments(resultTransaction.data, isBuyCurrencyEnabled, tracker))
    }

    data class Configs(val liveConfig: Result<LiveConfig>, val levelsConfig: Result<LevelsConfig>, val nextDateConfig: Result<NextDateConfig>)

    companion object {

        private const val LOG_TAG = "sns-tools-menu"
    }
}
