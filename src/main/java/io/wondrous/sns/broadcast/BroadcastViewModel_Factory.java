/*
 * Builds BroadcastViewModel instances for Dagger. The constructor only captures one provider per
 * view-model dependency, and each get() call pulls a value from every provider and passes all of
 * them, in a fixed order, to the BroadcastViewModel constructor. This factory calls no provider
 * until get() runs. Some dependencies arrive as concrete use-case or module factory classes rather
 * than as Provider interfaces; get() casts their results to the types the view model expects. The
 * only state is the final provider fields, so one factory instance can serve any number of get()
 * calls.
 */
package io.wondrous.sns.broadcast;

import com.meetme.util.time.SnsClock;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.battles.prefs.BattlesViewerOverflowMenuItemsPreference;
import io.wondrous.sns.battles.prefs.BattlesViewerOverflowMenuShownPreference;
import io.wondrous.sns.broadcast.settingsMenu.StreamerEffectsMenuUseCase;
import io.wondrous.sns.broadcast.settingsMenu.StreamerEffectsMenuUseCase_Factory;
import io.wondrous.sns.broadcast.settingsMenu.StreamerSettingsMenuUseCase;
import io.wondrous.sns.broadcast.settingsMenu.StreamerSettingsMenuUseCase_Factory;
import io.wondrous.sns.broadcast.start.ShareUrlUseCase;
import io.wondrous.sns.broadcast.start.ShareUrlUseCase_Factory;
import io.wondrous.sns.broadcast.streamerButtons.StreamerButtonsUseCase;
import io.wondrous.sns.broadcast.streamerButtons.StreamerButtonsUseCase_Factory;
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowMenuIconUseCase;
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowMenuIconUseCase_Factory;
import io.wondrous.sns.broadcast.unsupported.IncompatibleFeatureUseCase;
import io.wondrous.sns.broadcast.unsupported.IncompatibleFeatureUseCase_Factory;
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase;
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase_Factory;
import io.wondrous.sns.challenges.usecase.ChallengesStreamStartCountUseCase;
import io.wondrous.sns.challenges.usecase.ChallengesStreamStartCountUseCase_Factory;
import io.wondrous.sns.challenges.usecase.ChallengesStreamViewCountUseCase;
import io.wondrous.sns.challenges.usecase.ChallengesStreamViewCountUseCase_Factory;
import io.wondrous.sns.data.BouncerRepository;
import io.wondrous.sns.data.BroadcastRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ContestsRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.PollsRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.RelationsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesOverflowMenuItemsPreferenceFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesOverflowMenuShownPreferenceFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSubscriberHdStreamPreferenceFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesViewersOverflowMenuItemsPreferenceFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesViewersOverflowMenuShownPreferenceFactory;
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase;
import io.wondrous.sns.subscriptions.SubscriberHdStreamPreference;
import io.wondrous.sns.tracker.SnsTracker;
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;
import sns.tags.data.SnsTagsRepository;
import sns.vip.notification.VipUpgradeNotificationUseCase;
import sns.vip.notification.VipUpgradeNotificationUseCase_Factory;
import sns.vip.upsell.VipUpsellDialogUseCase;
import sns.vip.upsell.VipUpsellDialogUseCase_Factory;

/**
 * Implemented as the raw Factory type, so get() returns Object and whoever calls it receives the
 * view model untyped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BroadcastViewModel_Factory implements Factory {
    /**
     * All fields are public, final and set once by the constructor, and each supplies one
     * BroadcastViewModel constructor argument; this one supplies the first.
     */
    public final Provider<SnsAppSpecifics> appSpecificsProvider;

    /**
     * Typed as a Provider of the preference, yet filled from the battles overflow items module
     * factory, so its result reaches get() already typed and needs no cast.
     */
    public final Provider<BattlesViewerOverflowMenuItemsPreference> battlesViewerOverflowMenuItemsPreferenceProvider;

    /**
     * Filled from the battles overflow shown module factory and likewise passed to the view model
     * without a cast.
     */
    public final Provider<BattlesViewerOverflowMenuShownPreference> battlesViewerOverflowMenuShownPreferenceProvider;

    public final Provider<BouncerRepository> bouncerRepositoryProvider;

    public final Provider<BroadcastRepository> broadcastRepositoryProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<ContestsRepository> contestsRepositoryProvider;

    public final Provider<SnsFaceUnityAIDownloadManager> faceUnityLoadManagerProvider;

    public final Provider<GiftsRepository> giftsRepositoryProvider;

    public final Provider<InventoryRepository> inventoryRepositoryProvider;

    public final Provider<MetadataRepository> metadataRepositoryProvider;

    /**
     * Kept as the concrete use-case factory rather than a Provider, so get() casts its result to
     * BroadcastNotificationsUseCase.
     */
    public final BroadcastNotificationsUseCase_Factory notificationsUseCaseProvider;

    public final Provider<PollsRepository> pollsRepositoryProvider;

    public final Provider<ProfileRepository> profileRepositoryProvider;

    public final Provider<RelationsRepository> relationsRepositoryProvider;

    public final Provider<RxTransformer> rxTransformerProvider;

    /**
     * Clock supplier passed as the seventeenth argument; the factory itself reads no time.
     */
    public final Provider<SnsClock> snsClockProvider;

    /**
     * Supplies the SnsFeatures argument, passed eighteenth to the view model.
     */
    public final Provider<SnsFeatures> snsNewFeaturesProvider;

    public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

    /**
     * Concrete logger factory; its result is cast to BroadcastSocketLogger in get().
     */
    public final BroadcastSocketLogger_Factory socketLoggerProvider;

    /**
     * This and the next three streamer use-case factories are also concrete types whose results
     * get() casts to the matching use case.
     */
    public final StreamerButtonsUseCase_Factory streamerButtonsUseCaseProvider;

    public final StreamerEffectsMenuUseCase_Factory streamerEffectsMenuUseCaseProvider;

    public final StreamerOverflowMenuIconUseCase_Factory streamerOverflowMenuIconUseCaseProvider;

    public final StreamerSettingsMenuUseCase_Factory streamerSettingsMenuUseCaseProvider;

    public final Provider<SnsTagsRepository> tagsRepositoryProvider;

    /**
     * Typed as Provider<SnsTracker> but assigned the tracker module factory in the constructor, so
     * its result is passed uncast.
     */
    public final Provider<SnsTracker> trackerProvider;

    public final Provider<VideoRepository> videoRepositoryProvider;

    /**
     * Module factory kept as its own type; get() casts its result to
     * ViewerOverflowMenuItemsPreference, and the shown-preference factory below is handled the
     * same way.
     */
    public final SnsLiveModule_ProvidesViewersOverflowMenuItemsPreferenceFactory viewerOverflowMenuItemsPreferenceProvider;

    public final SnsLiveModule_ProvidesViewersOverflowMenuShownPreferenceFactory viewerOverflowMenuShownPreferenceProvider;

    /**
     * From here to the streamer tooltips factory, each field is a concrete use-case factory whose
     * result get() casts.
     */
    public final InStreamSubscribeButtonAnimationUseCase_Factory inStreamSubscribeButtonAnimationUseCaseProvider;

    /**
     * Cast to BattlesCooldownSubscribeButtonAnimationUseCase, a separate type from the in-stream
     * animation use case above.
     */
    public final BattlesCooldownSubscribeButtonAnimationUseCase_Factory battlesCooldownSubscribeButtonAnimationUseCaseProvider;

    public final IncompatibleFeatureUseCase_Factory incompatibleFeatureUseCaseProvider;

    public final ReportBroadcasterUseCase_Factory reportBroadcasterUseCaseProvider;

    public final StreamerTooltipsUseCase_Factory streamerTooltipsUseCaseProvider;

    /**
     * Plain Provider, so its SubscriptionsRepository is passed uncast as the thirty-fifth
     * argument.
     */
    public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    /**
     * A plain Provider, so its ViewerFirstGiftCooldownUseCase comes back typed with no cast.
     */
    public final Provider<ViewerFirstGiftCooldownUseCase> viewerFirstGiftCooldownUseCaseProvider;

    /**
     * Declared as a Provider of the use case though the constructor passes a
     * VipUpgradeNotificationUseCase_Factory, so get() uses its result uncast, unlike the VIP
     * upsell factory beside it.
     */
    public final Provider<VipUpgradeNotificationUseCase> vipUpgradeNotificationUseCaseProvider;

    public final VipUpsellDialogUseCase_Factory vipUpsellDialogUseCaseProvider;

    /**
     * Supplies the ChallengesGetUseCase; it and the two challenge count factories after it are
     * concrete, so their results are cast.
     */
    public final ChallengesGetUseCase_Factory getChallengesGetUseCaseProvider;

    public final ChallengesStreamStartCountUseCase_Factory challengesStreamStartCountUseCaseProvider;

    public final ChallengesStreamViewCountUseCase_Factory challengesStreamViewCountUseCaseProvider;

    /**
     * Cast to SubscriberHdStreamPreference in get() and passed as the second-to-last argument.
     */
    public final SnsLiveModule_ProvidesSubscriberHdStreamPreferenceFactory subscriberHdStreamPreferenceProvider;

    /**
     * Last argument; filled from ShareUrlUseCase_Factory but read through the Provider interface,
     * so no cast is needed.
     */
    public final Provider<ShareUrlUseCase> shareUrlUseCaseProvider;

    /**
     * Only stores references: no provider is called and none is checked for null, so a null
     * argument shows up later as a NullPointerException from get(). Parameter order mirrors the
     * field order and the argument order in get(), which keeps the three lists easy to compare
     * when a dependency is added or removed.
     */
    public BroadcastViewModel_Factory(Provider<SnsAppSpecifics> appSpecificsProvider, SnsLiveModule_ProvidesBattlesOverflowMenuItemsPreferenceFactory battlesViewerOverflowMenuItemsPreferenceProvider, SnsLiveModule_ProvidesBattlesOverflowMenuShownPreferenceFactory battlesViewerOverflowMenuShownPreferenceProvider, Provider<BouncerRepository> bouncerRepositoryProvider, Provider<BroadcastRepository> broadcastRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<ContestsRepository> contestsRepositoryProvider, Provider<SnsFaceUnityAIDownloadManager> faceUnityLoadManagerProvider, Provider<GiftsRepository> giftsRepositoryProvider, Provider<InventoryRepository> inventoryRepositoryProvider, Provider<MetadataRepository> metadataRepositoryProvider, BroadcastNotificationsUseCase_Factory notificationsUseCaseProvider, Provider<PollsRepository> pollsRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<RelationsRepository> relationsRepositoryProvider, Provider<RxTransformer> rxTransformerProvider, Provider<SnsClock> snsClockProvider, Provider<SnsFeatures> snsNewFeaturesProvider, Provider<SnsProfileRepository> snsProfileRepositoryProvider, BroadcastSocketLogger_Factory socketLoggerProvider, StreamerButtonsUseCase_Factory streamerButtonsUseCaseProvider, StreamerEffectsMenuUseCase_Factory streamerEffectsMenuUseCaseProvider, StreamerOverflowMenuIconUseCase_Factory streamerOverflowMenuIconUseCaseProvider, StreamerSettingsMenuUseCase_Factory streamerSettingsMenuUseCaseProvider, Provider<SnsTagsRepository> tagsRepositoryProvider, SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider, Provider<VideoRepository> videoRepositoryProvider, SnsLiveModule_ProvidesViewersOverflowMenuItemsPreferenceFactory viewerOverflowMenuItemsPreferenceProvider, SnsLiveModule_ProvidesViewersOverflowMenuShownPreferenceFactory viewerOverflowMenuShownPreferenceProvider, InStreamSubscribeButtonAnimationUseCase_Factory inStreamSubscribeButtonAnimationUseCaseProvider, BattlesCooldownSubscribeButtonAnimationUseCase_Factory battlesCooldownSubscribeButtonAnimationUseCaseProvider, IncompatibleFeatureUseCase_Factory incompatibleFeatureUseCaseProvider, ReportBroadcasterUseCase_Factory reportBroadcasterUseCaseProvider, StreamerTooltipsUseCase_Factory streamerTooltipsUseCaseProvider, Provider<SubscriptionsRepository> subscriptionsRepositoryProvider, Provider<ViewerFirstGiftCooldownUseCase> viewerFirstGiftCooldownUseCaseProvider, VipUpgradeNotificationUseCase_Factory vipUpgradeNotificationUseCaseProvider, VipUpsellDialogUseCase_Factory vipUpsellDialogUseCaseProvider, ChallengesGetUseCase_Factory getChallengesGetUseCaseProvider, ChallengesStreamStartCountUseCase_Factory challengesStreamStartCountUseCaseProvider, ChallengesStreamViewCountUseCase_Factory challengesStreamViewCountUseCaseProvider, SnsLiveModule_ProvidesSubscriberHdStreamPreferenceFactory subscriberHdStreamPreferenceProvider, ShareUrlUseCase_Factory shareUrlUseCaseProvider) {
        this.appSpecificsProvider = appSpecificsProvider;
        this.battlesViewerOverflowMenuItemsPreferenceProvider = battlesViewerOverflowMenuItemsPreferenceProvider;
        this.battlesViewerOverflowMenuShownPreferenceProvider = battlesViewerOverflowMenuShownPreferenceProvider;
        this.bouncerRepositoryProvider = bouncerRepositoryProvider;
        this.broadcastRepositoryProvider = broadcastRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.contestsRepositoryProvider = contestsRepositoryProvider;
        this.faceUnityLoadManagerProvider = faceUnityLoadManagerProvider;
        this.giftsRepositoryProvider = giftsRepositoryProvider;
        this.inventoryRepositoryProvider = inventoryRepositoryProvider;
        this.metadataRepositoryProvider = metadataRepositoryProvider;
        this.notificationsUseCaseProvider = notificationsUseCaseProvider;
        this.pollsRepositoryProvider = pollsRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.relationsRepositoryProvider = relationsRepositoryProvider;
        this.rxTransformerProvider = rxTransformerProvider;
        this.snsClockProvider = snsClockProvider;
        this.snsNewFeaturesProvider = snsNewFeaturesProvider;
        this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
        this.socketLoggerProvider = socketLoggerProvider;
        this.streamerButtonsUseCaseProvider = streamerButtonsUseCaseProvider;
        this.streamerEffectsMenuUseCaseProvider = streamerEffectsMenuUseCaseProvider;
        this.streamerOverflowMenuIconUseCaseProvider = streamerOverflowMenuIconUseCaseProvider;
        this.streamerSettingsMenuUseCaseProvider = streamerSettingsMenuUseCaseProvider;
        this.tagsRepositoryProvider = tagsRepositoryProvider;
        // Widens the tracker module factory to Provider<SnsTracker>; the same happens for the two
        // battles preferences, the VIP upgrade notification factory and the share URL factory.
        this.trackerProvider = trackerProvider;
        this.videoRepositoryProvider = videoRepositoryProvider;
        this.viewerOverflowMenuItemsPreferenceProvider = viewerOverflowMenuItemsPreferenceProvider;
        this.viewerOverflowMenuShownPreferenceProvider = viewerOverflowMenuShownPreferenceProvider;
        this.inStreamSubscribeButtonAnimationUseCaseProvider = inStreamSubscribeButtonAnimationUseCaseProvider;
        this.battlesCooldownSubscribeButtonAnimationUseCaseProvider = battlesCooldownSubscribeButtonAnimationUseCaseProvider;
        this.incompatibleFeatureUseCaseProvider = incompatibleFeatureUseCaseProvider;
        this.reportBroadcasterUseCaseProvider = reportBroadcasterUseCaseProvider;
        this.streamerTooltipsUseCaseProvider = streamerTooltipsUseCaseProvider;
        this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
        this.viewerFirstGiftCooldownUseCaseProvider = viewerFirstGiftCooldownUseCaseProvider;
        this.vipUpgradeNotificationUseCaseProvider = vipUpgradeNotificationUseCaseProvider;
        this.vipUpsellDialogUseCaseProvider = vipUpsellDialogUseCaseProvider;
        this.getChallengesGetUseCaseProvider = getChallengesGetUseCaseProvider;
        this.challengesStreamStartCountUseCaseProvider = challengesStreamStartCountUseCaseProvider;
        this.challengesStreamViewCountUseCaseProvider = challengesStreamViewCountUseCaseProvider;
        this.subscriberHdStreamPreferenceProvider = subscriberHdStreamPreferenceProvider;
        // Last of the 43 assignments, narrowing the ShareUrlUseCase_Factory argument to the
        // Provider field.
        this.shareUrlUseCaseProvider = shareUrlUseCaseProvider;
    }

    /**
     * Each call builds a new BroadcastViewModel and calls get() once on every field; whether a
     * dependency is fresh or shared across calls is left to its provider. Java evaluates the
     * arguments left to right, so if one provider throws, those to its right are never called and
     * no view model is returned.
     */
    @Override
    public final Object get() {
        // The 43 arguments are matched by position, so this order must follow BroadcastViewModel's
        // constructor exactly. Casts apply only to fields typed as concrete factories; for
        // example, socketLoggerProvider.get() becomes a BroadcastSocketLogger, while Provider
        // fields such as snsClockProvider.get() already return their declared type. A cast to the
        // wrong type compiles and fails only here, with a ClassCastException.
        return new BroadcastViewModel(appSpecificsProvider.get(), battlesViewerOverflowMenuItemsPreferenceProvider.get(), battlesViewerOverflowMenuShownPreferenceProvider.get(), bouncerRepositoryProvider.get(), broadcastRepositoryProvider.get(), configRepositoryProvider.get(), contestsRepositoryProvider.get(), faceUnityLoadManagerProvider.get(), giftsRepositoryProvider.get(), inventoryRepositoryProvider.get(), metadataRepositoryProvider.get(), (BroadcastNotificationsUseCase) notificationsUseCaseProvider.get(), pollsRepositoryProvider.get(), profileRepositoryProvider.get(), relationsRepositoryProvider.get(), rxTransformerProvider.get(), snsClockProvider.get(), snsNewFeaturesProvider.get(), snsProfileRepositoryProvider.get(), (BroadcastSocketLogger) socketLoggerProvider.get(), (StreamerButtonsUseCase) streamerButtonsUseCaseProvider.get(), (StreamerEffectsMenuUseCase) streamerEffectsMenuUseCaseProvider.get(), (StreamerOverflowMenuIconUseCase) streamerOverflowMenuIconUseCaseProvider.get(), (StreamerSettingsMenuUseCase) streamerSettingsMenuUseCaseProvider.get(), tagsRepositoryProvider.get(), trackerProvider.get(), videoRepositoryProvider.get(), (ViewerOverflowMenuItemsPreference) viewerOverflowMenuItemsPreferenceProvider.get(), (ViewerOverflowMenuShownPreference) viewerOverflowMenuShownPreferenceProvider.get(), (InStreamSubscribeButtonAnimationUseCase) inStreamSubscribeButtonAnimationUseCaseProvider.get(), (BattlesCooldownSubscribeButtonAnimationUseCase) battlesCooldownSubscribeButtonAnimationUseCaseProvider.get(), (IncompatibleFeatureUseCase) incompatibleFeatureUseCaseProvider.get(), (ReportBroadcasterUseCase) reportBroadcasterUseCaseProvider.get(), (StreamerTooltipsUseCase) streamerTooltipsUseCaseProvider.get(), subscriptionsRepositoryProvider.get(), viewerFirstGiftCooldownUseCaseProvider.get(), vipUpgradeNotificationUseCaseProvider.get(), (VipUpsellDialogUseCase) vipUpsellDialogUseCaseProvider.get(), (ChallengesGetUseCase) getChallengesGetUseCaseProvider.get(), (ChallengesStreamStartCountUseCase) challengesStreamStartCountUseCaseProvider.get(), (ChallengesStreamViewCountUseCase) challengesStreamViewCountUseCaseProvider.get(), (SubscriberHdStreamPreference) subscriberHdStreamPreferenceProvider.get(), shareUrlUseCaseProvider.get());
    }
}
