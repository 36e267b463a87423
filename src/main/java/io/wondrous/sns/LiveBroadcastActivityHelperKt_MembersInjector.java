/*
 * Fills in fifty-eight injected fields of a LiveBroadcastActivityHelperKt instance. The
 * constructor or the static create factory captures one javax.inject.Provider per dependency.
 * injectMembers calls get on every provider in declaration order and passes each value to a public
 * static setter that assigns the field directly. The dependencies mix repositories, trackers,
 * preferences, navigation helpers and many view models; the view model setters carry the ViewModel
 * annotation and the rest do not. Nothing is cached here, so a second injectMembers call asks
 * every provider again and overwrites every field.
 */
package io.wondrous.sns;

import androidx.lifecycle.ViewModelProvider;
import com.meetme.util.time.SnsClock;
import com.selvetor.di.viewmodel.ViewModel;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.battles.BattlesViewModel;
import io.wondrous.sns.botw.BotwViewModel;
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModel;
import io.wondrous.sns.broadcast.BroadcastLevelsViewModel;
import io.wondrous.sns.broadcast.BroadcastViewModel;
import io.wondrous.sns.broadcast.OverlayQueueViewModel;
import io.wondrous.sns.broadcast.VideoEventsViewModel;
import io.wondrous.sns.broadcast.ads.VideoAdsTracker;
import io.wondrous.sns.broadcast.ads.VideoAdsViewModel;
import io.wondrous.sns.broadcast.boost.ActiveStreamerBoostViewModel;
import io.wondrous.sns.broadcast.events.RuntimeBroadcastEventManager;
import io.wondrous.sns.broadcast.guest.GuestViewModel;
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigationViewModel;
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel;
import io.wondrous.sns.data.ChatRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.PollsRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.PurchaseInfoRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.economy.GesturesPreferenceHelper;
import io.wondrous.sns.economy.UnlockablesDiskCacheCleaner;
import io.wondrous.sns.followers.FollowersViewModel;
import io.wondrous.sns.goals.viewmodel.GoalsViewModel;
import io.wondrous.sns.livebonus.LiveBonusViewModel;
import io.wondrous.sns.liveonboarding.LiveOnboardingViewModel;
import io.wondrous.sns.nextguest.NextGuestViewModel;
import io.wondrous.sns.nextguest.navigation.NextGuestNavigationViewModel;
import io.wondrous.sns.polls.end.PollsEndViewModel;
import io.wondrous.sns.polls.start.PollsStartViewModel;
import io.wondrous.sns.polls.votes.PollsVoteViewModel;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.rewards.RewardMenuTooltipPreference;
import io.wondrous.sns.rewards.RewardsMenuViewModel;
import io.wondrous.sns.rewards.RewardsViewModel;
import io.wondrous.sns.spotlights.SpotlightsViewModel;
import io.wondrous.sns.streamer.effects.StreamerTouchUpSelectedPreference;
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager;
import io.wondrous.sns.tracker.CompositeBroadcastTracker;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import io.wondrous.sns.util.navigation.NavigationController;
import io.wondrous.sns.videofeatures.VideoFeaturesViewModel;
import javax.inject.Provider;
import sns.anim.WindowAnimationsDisplayManager;
import sns.premium.data.model.SnsPremiumSubscriptionDefinition;
import sns.premium.nav.SnsPremiumSubscriptionNavigator;
import sns.rewards.RewardsProviderViewModel;

/**
 * Sets the @Inject members of LiveBroadcastActivityHelperKt.
 */
@DaggerGenerated
@QualifierMetadata
public final class LiveBroadcastActivityHelperKt_MembersInjector implements MembersInjector<LiveBroadcastActivityHelperKt> {
  /**
   * None of the providers is called until injectMembers runs, so constructing this injector does
   * not touch the dependencies themselves.
   */
  private final Provider<ConfigRepository> mConfigRepositoryProvider;

  /**
   * Supplies the SnsFeatures object that ends up in mFeatures.
   */
  private final Provider<SnsFeatures> mFeaturesProvider;

  private final Provider<SnsProfileRepository> mSnsProfileRepositoryProvider;

  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  /**
   * Supplies the LiveFlags holder, whose feed-refresh flag lives in a live-data value that starts
   * as false.
   */
  private final Provider<LiveFlags> mLiveFlagsProvider;

  /**
   * Fetching from this provider only produces the cleaner object; nothing in this class invokes a
   * cleanup.
   */
  private final Provider<UnlockablesDiskCacheCleaner> mUnlockablesDiskCacheCleanerProvider;

  private final Provider<GiftsRepository> mGiftsRepositoryProvider;

  private final Provider<InventoryRepository> mInventoryRepositoryProvider;

  /**
   * Supplies a CompositeSnsTracker. A separate provider further down supplies the
   * CompositeBroadcastTracker, and the two go to different fields.
   */
  private final Provider<CompositeSnsTracker> mTrackerProvider;

  private final Provider<PurchaseInfoRepository> mPurchaseInfoRepositoryProvider;

  private final Provider<ChatRepository> mChatRepositoryProvider;

  private final Provider<PollsRepository> mPollsRepositoryProvider;

  /**
   * Yields a NavigationController.Factory, so the helper receives a factory rather than a ready
   * controller.
   */
  private final Provider<NavigationController.Factory> mNavFactoryProvider;

  private final Provider<WindowAnimationsDisplayManager> mAnimationsManagerProvider;

  /**
   * Gives the androidx ViewModelProvider.Factory, the object ViewModelProvider uses to create view
   * model instances.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  /**
   * BroadcastFragment's injector holds its own provider of this same SnsImageLoader type.
   */
  private final Provider<SnsImageLoader> mImageLoaderProvider;

  private final Provider<GesturesPreferenceHelper> mGesturesPreferenceHelperProvider;

  /**
   * Supplies a StreamerProfileFragmentManager, which is stored in the field named
   * mStreamerProfileViewManager.
   */
  private final Provider<StreamerProfileFragmentManager> mStreamerProfileViewManagerProvider;

  private final Provider<VideoAdsTracker> mVideoAdsTrackerProvider;

  /**
   * One of several preference providers, alongside the gestures and streamer touch-up preferences.
   */
  private final Provider<RewardMenuTooltipPreference> mRewardMenuTooltipPreferenceProvider;

  private final Provider<LiveBroadcastTooltipsHelper> mLiveBroadcastTooltipsHelperProvider;

  /**
   * ProfileRepository and SnsProfileRepository are distinct types, each with its own provider and
   * field.
   */
  private final Provider<ProfileRepository> mProfileRepositoryProvider;

  /**
   * This is the first provider of a view model type; its setter is the first one that carries the
   * ViewModel annotation.
   */
  private final Provider<LiveBonusViewModel> mLiveBonusViewModelProvider;

  private final Provider<SpotlightsViewModel> mSpotlightsViewModelProvider;

  private final Provider<GuestNavigationViewModel> mGuestNavViewModelProvider;

  private final Provider<GoalsViewModel> mGoalsViewModelProvider;

  private final Provider<LiveOnboardingViewModel> mOnboardingViewModelProvider;

  private final Provider<VideoFeaturesViewModel> mVideoFeaturesViewModelProvider;

  private final Provider<GuestViewModel> mGuestViewModelProvider;

  private final Provider<NextGuestViewModel> mNextGuestViewModelProvider;

  private final Provider<FollowersViewModel> mFollowersViewModelProvider;

  private final Provider<VideoEventsViewModel> mVideoEventsViewModelProvider;

  private final Provider<BroadcastLevelsViewModel> mLevelsViewModelProvider;

  /**
   * A repository provider placed among the view model providers; its setter is not annotated.
   */
  private final Provider<VideoRepository> mVideoRepositoryProvider;

  private final Provider<VideoAdsViewModel> mVideoAdsViewModelProvider;

  private final Provider<StreamerTouchUpSelectedPreference> mStreamerTouchUpSelectedPreferenceProvider;

  private final Provider<ChallengesOnboardingViewModel> mChallengesOnboardingViewModelProvider;

  private final Provider<ProfileRoadblockTriggerViewModel> mRoadblockViewModelProvider;

  private final Provider<NextGuestNavigationViewModel> mNextGuestNavViewModelProvider;

  private final Provider<RuntimeBroadcastEventManager> mRuntimeBroadcastEventManagerProvider;

  private final Provider<RxTransformer> mRxTransformerProvider;

  /**
   * Unlike most providers here, this one and a few others lack the m prefix, and their setters are
   * named without it too.
   */
  private final Provider<BattlesViewModel> battlesViewModelProvider;

  private final Provider<ActiveStreamerBoostViewModel> activeStreamerBoostViewModelProvider;

  /**
   * Three rewards providers follow one another: the menu, rewards and rewards provider view
   * models.
   */
  private final Provider<RewardsMenuViewModel> mRewardsMenuViewModelProvider;

  private final Provider<RewardsViewModel> mRewardsViewModelProvider;

  private final Provider<RewardsProviderViewModel> mRewardsProviderViewModelProvider;

  private final Provider<BotwViewModel> mBotwViewModelProvider;

  private final Provider<PollsEndViewModel> mPollsEndViewModelProvider;

  private final Provider<PollsStartViewModel> mPollsStartViewModelProvider;

  private final Provider<PollsVoteViewModel> mPollsVoteViewModelProvider;

  /**
   * Supplies a SnsPremiumSubscriptionDefinition from the premium data model package, paired with
   * the navigator provider that follows.
   */
  private final Provider<SnsPremiumSubscriptionDefinition> premiumSubscriptionDefinitionProvider;

  private final Provider<SnsPremiumSubscriptionNavigator> premiumSubscriptionNavigatorProvider;

  private final Provider<CompositeBroadcastTracker> mBroadcastTrackerProvider;

  /**
   * Provides the SnsClock from the com.meetme.util.time package.
   */
  private final Provider<SnsClock> mSnsClockProvider;

  /**
   * Yields a ConfigurableMiniProfileFragmentManager for the mMiniProfileManager field.
   */
  private final Provider<ConfigurableMiniProfileFragmentManager> mMiniProfileManagerProvider;

  private final Provider<OverlayQueueViewModel> overlayQueueViewModelProvider;

  /**
   * Supplies BroadcastAnimationsViewModel, a different type from the
   * WindowAnimationsDisplayManager given by mAnimationsManagerProvider.
   */
  private final Provider<BroadcastAnimationsViewModel> mAnimationsViewModelProvider;

  /**
   * This is the last provider, and its value is the final field written by injectMembers.
   */
  private final Provider<BroadcastViewModel> mBroadcastViewModelProvider;

  /**
   * Only stores the providers in parameter order; none is called or checked, so a null provider
   * only surfaces as an exception when injectMembers reaches it.
   */
  public LiveBroadcastActivityHelperKt_MembersInjector(Provider<ConfigRepository> mConfigRepositoryProvider, Provider<SnsFeatures> mFeaturesProvider, Provider<SnsProfileRepository> mSnsProfileRepositoryProvider, Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<LiveFlags> mLiveFlagsProvider, Provider<UnlockablesDiskCacheCleaner> mUnlockablesDiskCacheCleanerProvider, Provider<GiftsRepository> mGiftsRepositoryProvider, Provider<InventoryRepository> mInventoryRepositoryProvider, Provider<CompositeSnsTracker> mTrackerProvider, Provider<PurchaseInfoRepository> mPurchaseInfoRepositoryProvider, Provider<ChatRepository> mChatRepositoryProvider, Provider<PollsRepository> mPollsRepositoryProvider, Provider<NavigationController.Factory> mNavFactoryProvider, Provider<WindowAnimationsDisplayManager> mAnimationsManagerProvider, Provider<ViewModelProvider.Factory> mViewModelFactoryProvider, Provider<SnsImageLoader> mImageLoaderProvider, Provider<GesturesPreferenceHelper> mGesturesPreferenceHelperProvider, Provider<StreamerProfileFragmentManager> mStreamerProfileViewManagerProvider, Provider<VideoAdsTracker> mVideoAdsTrackerProvider, Provider<RewardMenuTooltipPreference> mRewardMenuTooltipPreferenceProvider, Provider<LiveBroadcastTooltipsHelper> mLiveBroadcastTooltipsHelperProvider, Provider<ProfileRepository> mProfileRepositoryProvider, Provider<LiveBonusViewModel> mLiveBonusViewModelProvider, Provider<SpotlightsViewModel> mSpotlightsViewModelProvider, Provider<GuestNavigationViewModel> mGuestNavViewModelProvider, Provider<GoalsViewModel> mGoalsViewModelProvider, Provider<LiveOnboardingViewModel> mOnboardingViewModelProvider, Provider<VideoFeaturesViewModel> mVideoFeaturesViewModelProvider, Provider<GuestViewModel> mGuestViewModelProvider, Provider<NextGuestViewModel> mNextGuestViewModelProvider, Provider<FollowersViewModel> mFollowersViewModelProvider, Provider<VideoEventsViewModel> mVideoEventsViewModelProvider, Provider<BroadcastLevelsViewModel> mLevelsViewModelProvider, Provider<VideoRepository> mVideoRepositoryProvider, Provider<VideoAdsViewModel> mVideoAdsViewModelProvider, Provider<StreamerTouchUpSelectedPreference> mStreamerTouchUpSelectedPreferenceProvider, Provider<ChallengesOnboardingViewModel> mChallengesOnboardingViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> mRoadblockViewModelProvider, Provider<NextGuestNavigationViewModel> mNextGuestNavViewModelProvider, Provider<RuntimeBroadcastEventManager> mRuntimeBroadcastEventManagerProvider, Provider<RxTransformer> mRxTransformerProvider, Provider<BattlesViewModel> battlesViewModelProvider, Provider<ActiveStreamerBoostViewModel> activeStreamerBoostViewModelProvider, Provider<RewardsMenuViewModel> mRewardsMenuViewModelProvider, Provider<RewardsViewModel> mRewardsViewModelProvider, Provider<RewardsProviderViewModel> mRewardsProviderViewModelProvider, Provider<BotwViewModel> mBotwViewModelProvider, Provider<PollsEndViewModel> mPollsEndViewModelProvider, Provider<PollsStartViewModel> mPollsStartViewModelProvider, Provider<PollsVoteViewModel> mPollsVoteViewModelProvider, Provider<SnsPremiumSubscriptionDefinition> premiumSubscriptionDefinitionProvider, Provider<SnsPremiumSubscriptionNavigator> premiumSubscriptionNavigatorProvider, Provider<CompositeBroadcastTracker> mBroadcastTrackerProvider, Provider<SnsClock> mSnsClockProvider, Provider<ConfigurableMiniProfileFragmentManager> mMiniProfileManagerProvider, Provider<OverlayQueueViewModel> overlayQueueViewModelProvider, Provider<BroadcastAnimationsViewModel> mAnimationsViewModelProvider, Provider<BroadcastViewModel> mBroadcastViewModelProvider) {
    this.mConfigRepositoryProvider = mConfigRepositoryProvider;
    this.mFeaturesProvider = mFeaturesProvider;
    this.mSnsProfileRepositoryProvider = mSnsProfileRepositoryProvider;
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mLiveFlagsProvider = mLiveFlagsProvider;
    this.mUnlockablesDiskCacheCleanerProvider = mUnlockablesDiskCacheCleanerProvider;
    this.mGiftsRepositoryProvider = mGiftsRepositoryProvider;
    this.mInventoryRepositoryProvider = mInventoryRepositoryProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mPurchaseInfoRepositoryProvider = mPurchaseInfoRepositoryProvider;
    this.mChatRepositoryProvider = mChatRepositoryProvider;
    this.mPollsRepositoryProvider = mPollsRepositoryProvider;
    this.mNavFactoryProvider = mNavFactoryProvider;
    this.mAnimationsManagerProvider = mAnimationsManagerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mGesturesPreferenceHelperProvider = mGesturesPreferenceHelperProvider;
    this.mStreamerProfileViewManagerProvider = mStreamerProfileViewManagerProvider;
    this.mVideoAdsTrackerProvider = mVideoAdsTrackerProvider;
    this.mRewardMenuTooltipPreferenceProvider = mRewardMenuTooltipPreferenceProvider;
    this.mLiveBroadcastTooltipsHelperProvider = mLiveBroadcastTooltipsHelperProvider;
    this.mProfileRepositoryProvider = mProfileRepositoryProvider;
    this.mLiveBonusViewModelProvider = mLiveBonusViewModelProvider;
    this.mSpotlightsViewModelProvider = mSpotlightsViewModelProvider;
    this.mGuestNavViewModelProvider = mGuestNavViewModelProvider;
    this.mGoalsViewModelProvider = mGoalsViewModelProvider;
    this.mOnboardingViewModelProvider = mOnboardingViewModelProvider;
    this.mVideoFeaturesViewModelProvider = mVideoFeaturesViewModelProvider;
    this.mGuestViewModelProvider = mGuestViewModelProvider;
    this.mNextGuestViewModelProvider = mNextGuestViewModelProvider;
    this.mFollowersViewModelProvider = mFollowersViewModelProvider;
    this.mVideoEventsViewModelProvider = mVideoEventsViewModelProvider;
    this.mLevelsViewModelProvider = mLevelsViewModelProvider;
    this.mVideoRepositoryProvider = mVideoRepositoryProvider;
    this.mVideoAdsViewModelProvider = mVideoAdsViewModelProvider;
    this.mStreamerTouchUpSelectedPreferenceProvider = mStreamerTouchUpSelectedPreferenceProvider;
    this.mChallengesOnboardingViewModelProvider = mChallengesOnboardingViewModelProvider;
    this.mRoadblockViewModelProvider = mRoadblockViewModelProvider;
    this.mNextGuestNavViewModelProvider = mNextGuestNavViewModelProvider;
    this.mRuntimeBroadcastEventManagerProvider = mRuntimeBroadcastEventManagerProvider;
    this.mRxTransformerProvider = mRxTransformerProvider;
    this.battlesViewModelProvider = battlesViewModelProvider;
    this.activeStreamerBoostViewModelProvider = activeStreamerBoostViewModelProvider;
    this.mRewardsMenuViewModelProvider = mRewardsMenuViewModelProvider;
    this.mRewardsViewModelProvider = mRewardsViewModelProvider;
    this.mRewardsProviderViewModelProvider = mRewardsProviderViewModelProvider;
    this.mBotwViewModelProvider = mBotwViewModelProvider;
    this.mPollsEndViewModelProvider = mPollsEndViewModelProvider;
    this.mPollsStartViewModelProvider = mPollsStartViewModelProvider;
    this.mPollsVoteViewModelProvider = mPollsVoteViewModelProvider;
    this.premiumSubscriptionDefinitionProvider = premiumSubscriptionDefinitionProvider;
    this.premiumSubscriptionNavigatorProvider = premiumSubscriptionNavigatorProvider;
    this.mBroadcastTrackerProvider = mBroadcastTrackerProvider;
    this.mSnsClockProvider = mSnsClockProvider;
    this.mMiniProfileManagerProvider = mMiniProfileManagerProvider;
    this.overlayQueueViewModelProvider = overlayQueueViewModelProvider;
    this.mAnimationsViewModelProvider = mAnimationsViewModelProvider;
    this.mBroadcastViewModelProvider = mBroadcastViewModelProvider;
  }

  /**
   * Static entry point that forwards every argument unchanged to the constructor and returns it
   * typed as a MembersInjector of LiveBroadcastActivityHelperKt.
   */
  public static MembersInjector<LiveBroadcastActivityHelperKt> create(Provider<ConfigRepository> mConfigRepositoryProvider, Provider<SnsFeatures> mFeaturesProvider, Provider<SnsProfileRepository> mSnsProfileRepositoryProvider, Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<LiveFlags> mLiveFlagsProvider, Provider<UnlockablesDiskCacheCleaner> mUnlockablesDiskCacheCleanerProvider, Provider<GiftsRepository> mGiftsRepositoryProvider, Provider<InventoryRepository> mInventoryRepositoryProvider, Provider<CompositeSnsTracker> mTrackerProvider, Provider<PurchaseInfoRepository> mPurchaseInfoRepositoryProvider, Provider<ChatRepository> mChatRepositoryProvider, Provider<PollsRepository> mPollsRepositoryProvider, Provider<NavigationController.Factory> mNavFactoryProvider, Provider<WindowAnimationsDisplayManager> mAnimationsManagerProvider, Provider<ViewModelProvider.Factory> mViewModelFactoryProvider, Provider<SnsImageLoader> mImageLoaderProvider, Provider<GesturesPreferenceHelper> mGesturesPreferenceHelperProvider, Provider<StreamerProfileFragmentManager> mStreamerProfileViewManagerProvider, Provider<VideoAdsTracker> mVideoAdsTrackerProvider, Provider<RewardMenuTooltipPreference> mRewardMenuTooltipPreferenceProvider, Provider<LiveBroadcastTooltipsHelper> mLiveBroadcastTooltipsHelperProvider, Provider<ProfileRepository> mProfileRepositoryProvider, Provider<LiveBonusViewModel> mLiveBonusViewModelProvider, Provider<SpotlightsViewModel> mSpotlightsViewModelProvider, Provider<GuestNavigationViewModel> mGuestNavViewModelProvider, Provider<GoalsViewModel> mGoalsViewModelProvider, Provider<LiveOnboardingViewModel> mOnboardingViewModelProvider, Provider<VideoFeaturesViewModel> mVideoFeaturesViewModelProvider, Provider<GuestViewModel> mGuestViewModelProvider, Provider<NextGuestViewModel> mNextGuestViewModelProvider, Provider<FollowersViewModel> mFollowersViewModelProvider, Provider<VideoEventsViewModel> mVideoEventsViewModelProvider, Provider<BroadcastLevelsViewModel> mLevelsViewModelProvider, Provider<VideoRepository> mVideoRepositoryProvider, Provider<VideoAdsViewModel> mVideoAdsViewModelProvider, Provider<StreamerTouchUpSelectedPreference> mStreamerTouchUpSelectedPreferenceProvider, Provider<ChallengesOnboardingViewModel> mChallengesOnboardingViewModelProvider, Provider<ProfileRoadblockTriggerViewModel> mRoadblockViewModelProvider, Provider<NextGuestNavigationViewModel> mNextGuestNavViewModelProvider, Provider<RuntimeBroadcastEventManager> mRuntimeBroadcastEventManagerProvider, Provider<RxTransformer> mRxTransformerProvider, Provider<BattlesViewModel> battlesViewModelProvider, Provider<ActiveStreamerBoostViewModel> activeStreamerBoostViewModelProvider, Provider<RewardsMenuViewModel> mRewardsMenuViewModelProvider, Provider<RewardsViewModel> mRewardsViewModelProvider, Provider<RewardsProviderViewModel> mRewardsProviderViewModelProvider, Provider<BotwViewModel> mBotwViewModelProvider, Provider<PollsEndViewModel> mPollsEndViewModelProvider, Provider<PollsStartViewModel> mPollsStartViewModelProvider, Provider<PollsVoteViewModel> mPollsVoteViewModelProvider, Provider<SnsPremiumSubscriptionDefinition> premiumSubscriptionDefinitionProvider, Provider<SnsPremiumSubscriptionNavigator> premiumSubscriptionNavigatorProvider, Provider<CompositeBroadcastTracker> mBroadcastTrackerProvider, Provider<SnsClock> mSnsClockProvider, Provider<ConfigurableMiniProfileFragmentManager> mMiniProfileManagerProvider, Provider<OverlayQueueViewModel> overlayQueueViewModelProvider, Provider<BroadcastAnimationsViewModel> mAnimationsViewModelProvider, Provider<BroadcastViewModel> mBroadcastViewModelProvider) {
    return new LiveBroadcastActivityHelperKt_MembersInjector(mConfigRepositoryProvider, mFeaturesProvider, mSnsProfileRepositoryProvider, mAppSpecificsProvider, mLiveFlagsProvider, mUnlockablesDiskCacheCleanerProvider, mGiftsRepositoryProvider, mInventoryRepositoryProvider, mTrackerProvider, mPurchaseInfoRepositoryProvider, mChatRepositoryProvider, mPollsRepositoryProvider, mNavFactoryProvider, mAnimationsManagerProvider, mViewModelFactoryProvider, mImageLoaderProvider, mGesturesPreferenceHelperProvider, mStreamerProfileViewManagerProvider, mVideoAdsTrackerProvider, mRewardMenuTooltipPreferenceProvider, mLiveBroadcastTooltipsHelperProvider, mProfileRepositoryProvider, mLiveBonusViewModelProvider, mSpotlightsViewModelProvider, mGuestNavViewModelProvider, mGoalsViewModelProvider, mOnboardingViewModelProvider, mVideoFeaturesViewModelProvider, mGuestViewModelProvider, mNextGuestViewModelProvider, mFollowersViewModelProvider, mVideoEventsViewModelProvider, mLevelsViewModelProvider, mVideoRepositoryProvider, mVideoAdsViewModelProvider, mStreamerTouchUpSelectedPreferenceProvider, mChallengesOnboardingViewModelProvider, mRoadblockViewModelProvider, mNextGuestNavViewModelProvider, mRuntimeBroadcastEventManagerProvider, mRxTransformerProvider, battlesViewModelProvider, activeStreamerBoostViewModelProvider, mRewardsMenuViewModelProvider, mRewardsViewModelProvider, mRewardsProviderViewModelProvider, mBotwViewModelProvider, mPollsEndViewModelProvider, mPollsStartViewModelProvider, mPollsVoteViewModelProvider, premiumSubscriptionDefinitionProvider, premiumSubscriptionNavigatorProvider, mBroadcastTrackerProvider, mSnsClockProvider, mMiniProfileManagerProvider, overlayQueueViewModelProvider, mAnimationsViewModelProvider, mBroadcastViewModelProvider);
  }

  /**
   * Runs the setters strictly from top to bottom. If one provider's get throws, the fields before
   * it stay set and the ones after it keep their old values, leaving the helper partly injected.
   */
  @Override
  public void injectMembers(LiveBroadcastActivityHelperKt instance) {
    // The config repository is the first dependency fetched, before any view model provider is
    // asked.
    injectMConfigRepository(instance, mConfigRepositoryProvider.get());
    injectMFeatures(instance, mFeaturesProvider.get());
    injectMSnsProfileRepository(instance, mSnsProfileRepositoryProvider.get());
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    // LiveFlags is written early, before any of the view models are obtained.
    injectMLiveFlags(instance, mLiveFlagsProvider.get());
    injectMUnlockablesDiskCacheCleaner(instance, mUnlockablesDiskCacheCleanerProvider.get());
    // The gifts and inventory repositories are fetched back to back, matching their field order.
    injectMGiftsRepository(instance, mGiftsRepositoryProvider.get());
    injectMInventoryRepository(instance, mInventoryRepositoryProvider.get());
    injectMTracker(instance, mTrackerProvider.get());
    injectMPurchaseInfoRepository(instance, mPurchaseInfoRepositoryProvider.get());
    injectMChatRepository(instance, mChatRepositoryProvider.get());
    injectMPollsRepository(instance, mPollsRepositoryProvider.get());
    injectMNavFactory(instance, mNavFactoryProvider.get());
    injectMAnimationsManager(instance, mAnimationsManagerProvider.get());
    // The view model factory is assigned here, after the repositories and before any annotated
    // view model setter runs.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMGesturesPreferenceHelper(instance, mGesturesPreferenceHelperProvider.get());
    // The StreamerProfileFragmentManager value lands in the field named
    // mStreamerProfileViewManager.
    injectMStreamerProfileViewManager(instance, mStreamerProfileViewManagerProvider.get());
    injectMVideoAdsTracker(instance, mVideoAdsTrackerProvider.get());
    injectMRewardMenuTooltipPreference(instance, mRewardMenuTooltipPreferenceProvider.get());
    injectMLiveBroadcastTooltipsHelper(instance, mLiveBroadcastTooltipsHelperProvider.get());
    injectMProfileRepository(instance, mProfileRepositoryProvider.get());
    // This is the first view model fetch, and most calls from here on obtain view models.
    injectMLiveBonusViewModel(instance, mLiveBonusViewModelProvider.get());
    injectMSpotlightsViewModel(instance, mSpotlightsViewModelProvider.get());
    injectMGuestNavViewModel(instance, mGuestNavViewModelProvider.get());
    injectMGoalsViewModel(instance, mGoalsViewModelProvider.get());
    injectMOnboardingViewModel(instance, mOnboardingViewModelProvider.get());
    injectMVideoFeaturesViewModel(instance, mVideoFeaturesViewModelProvider.get());
    injectMGuestViewModel(instance, mGuestViewModelProvider.get());
    injectMNextGuestViewModel(instance, mNextGuestViewModelProvider.get());
    injectMFollowersViewModel(instance, mFollowersViewModelProvider.get());
    injectMVideoEventsViewModel(instance, mVideoEventsViewModelProvider.get());
    injectMLevelsViewModel(instance, mLevelsViewModelProvider.get());
    // The video repository is fetched in the middle of the view model run, following field order.
    injectMVideoRepository(instance, mVideoRepositoryProvider.get());
    injectMVideoAdsViewModel(instance, mVideoAdsViewModelProvider.get());
    injectMStreamerTouchUpSelectedPreference(instance, mStreamerTouchUpSelectedPreferenceProvider.get());
    injectMChallengesOnboardingViewModel(instance, mChallengesOnboardingViewModelProvider.get());
    injectMRoadblockViewModel(instance, mRoadblockViewModelProvider.get());
    injectMNextGuestNavViewModel(instance, mNextGuestNavViewModelProvider.get());
    injectMRuntimeBroadcastEventManager(instance, mRuntimeBroadcastEventManagerProvider.get());
    injectMRxTransformer(instance, mRxTransformerProvider.get());
    // battlesViewModel and activeStreamerBoostViewModel are fetched between the Rx transformer and
    // the rewards view models, following declaration order.
    injectBattlesViewModel(instance, battlesViewModelProvider.get());
    injectActiveStreamerBoostViewModel(instance, activeStreamerBoostViewModelProvider.get());
    injectMRewardsMenuViewModel(instance, mRewardsMenuViewModelProvider.get());
    injectMRewardsViewModel(instance, mRewardsViewModelProvider.get());
    injectMRewardsProviderViewModel(instance, mRewardsProviderViewModelProvider.get());
    // Botw and the three polls view models are fetched next, each provider asked once.
    injectMBotwViewModel(instance, mBotwViewModelProvider.get());
    injectMPollsEndViewModel(instance, mPollsEndViewModelProvider.get());
    injectMPollsStartViewModel(instance, mPollsStartViewModelProvider.get());
    injectMPollsVoteViewModel(instance, mPollsVoteViewModelProvider.get());
    // The premium subscription definition and navigator are fetched one after the other.
    injectPremiumSubscriptionDefinition(instance, premiumSubscriptionDefinitionProvider.get());
    injectPremiumSubscriptionNavigator(instance, premiumSubscriptionNavigatorProvider.get());
    injectMBroadcastTracker(instance, mBroadcastTrackerProvider.get());
    injectMSnsClock(instance, mSnsClockProvider.get());
    injectMMiniProfileManager(instance, mMiniProfileManagerProvider.get());
    // The overlay queue, animations and broadcast view models are the last three values fetched.
    injectOverlayQueueViewModel(instance, overlayQueueViewModelProvider.get());
    injectMAnimationsViewModel(instance, mAnimationsViewModelProvider.get());
    // This is the last assignment; the BroadcastViewModel is the final field the helper receives.
    injectMBroadcastViewModel(instance, mBroadcastViewModelProvider.get());
  }

  /**
   * Writes the field directly, so mConfigRepository on LiveBroadcastActivityHelperKt must not be
   * private. A null argument is stored as it is.
   */
  public static void injectMConfigRepository(LiveBroadcastActivityHelperKt instance, ConfigRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }

  /**
   * Because it is public and static, callers can set just the feature object on an instance
   * without building the whole injector.
   */
  public static void injectMFeatures(LiveBroadcastActivityHelperKt instance, SnsFeatures mFeatures) {
    instance.mFeatures = mFeatures;
  }

  /**
   * Receives the SnsProfileRepository, kept apart from mProfileRepository, which holds the
   * different ProfileRepository type.
   */
  public static void injectMSnsProfileRepository(LiveBroadcastActivityHelperKt instance, SnsProfileRepository mSnsProfileRepository) {
    instance.mSnsProfileRepository = mSnsProfileRepository;
  }

  /**
   * Overwrites any SnsAppSpecifics already on the instance; a repeated call leaves only the latest
   * value.
   */
  public static void injectMAppSpecifics(LiveBroadcastActivityHelperKt instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  /**
   * Hands the helper the LiveFlags holder. Reading isNeedsRefreshFeed on it gives false until the
   * flag is set.
   */
  public static void injectMLiveFlags(LiveBroadcastActivityHelperKt instance, LiveFlags mLiveFlags) {
    instance.mLiveFlags = mLiveFlags;
  }

  /**
   * Stores the cleaner with no checks; nothing here runs or schedules it.
   */
  public static void injectMUnlockablesDiskCacheCleaner(LiveBroadcastActivityHelperKt instance, UnlockablesDiskCacheCleaner mUnlockablesDiskCacheCleaner) {
    instance.mUnlockablesDiskCacheCleaner = mUnlockablesDiskCacheCleaner;
  }

  /**
   * A plain reference assignment, so the helper holds the very object the provider returned.
   */
  public static void injectMGiftsRepository(LiveBroadcastActivityHelperKt instance, GiftsRepository mGiftsRepository) {
    instance.mGiftsRepository = mGiftsRepository;
  }

  /**
   * The same direct assignment, for the InventoryRepository fetched right after the gifts
   * repository.
   */
  public static void injectMInventoryRepository(LiveBroadcastActivityHelperKt instance, InventoryRepository mInventoryRepository) {
    instance.mInventoryRepository = mInventoryRepository;
  }

  /**
   * The field is named mTracker but receives a CompositeSnsTracker; the broadcast tracker goes to
   * mBroadcastTracker instead.
   */
  public static void injectMTracker(LiveBroadcastActivityHelperKt instance, CompositeSnsTracker mTracker) {
    instance.mTracker = mTracker;
  }

  /**
   * Stores the PurchaseInfoRepository reference as given, null included.
   */
  public static void injectMPurchaseInfoRepository(LiveBroadcastActivityHelperKt instance, PurchaseInfoRepository mPurchaseInfoRepository) {
    instance.mPurchaseInfoRepository = mPurchaseInfoRepository;
  }

  /**
   * Like every setter here, it returns nothing and validates nothing.
   */
  public static void injectMChatRepository(LiveBroadcastActivityHelperKt instance, ChatRepository mChatRepository) {
    instance.mChatRepository = mChatRepository;
  }

  /**
   * Sets the PollsRepository, which is separate from the three polls view models injected later.
   */
  public static void injectMPollsRepository(LiveBroadcastActivityHelperKt instance, PollsRepository mPollsRepository) {
    instance.mPollsRepository = mPollsRepository;
  }

  /**
   * Stores a NavigationController.Factory rather than a controller instance; no
   * NavigationController itself is injected by this class.
   */
  public static void injectMNavFactory(LiveBroadcastActivityHelperKt instance, NavigationController.Factory mNavFactory) {
    instance.mNavFactory = mNavFactory;
  }

  /**
   * Receives a WindowAnimationsDisplayManager under the name mAnimationsManager;
   * mAnimationsViewModel is a different field.
   */
  public static void injectMAnimationsManager(LiveBroadcastActivityHelperKt instance, WindowAnimationsDisplayManager mAnimationsManager) {
    instance.mAnimationsManager = mAnimationsManager;
  }

  /**
   * The view model fields below are filled by their own providers, not through this factory.
   */
  public static void injectMViewModelFactory(LiveBroadcastActivityHelperKt instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * Stores the SnsImageLoader as given; BroadcastFragment's injector assigns the same type.
   */
  public static void injectMImageLoader(LiveBroadcastActivityHelperKt instance, SnsImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  /**
   * A direct write of the GesturesPreferenceHelper with no null handling.
   */
  public static void injectMGesturesPreferenceHelper(LiveBroadcastActivityHelperKt instance, GesturesPreferenceHelper mGesturesPreferenceHelper) {
    instance.mGesturesPreferenceHelper = mGesturesPreferenceHelper;
  }

  /**
   * The parameter type is StreamerProfileFragmentManager while the field name says ViewManager;
   * the assignment just copies the reference.
   */
  public static void injectMStreamerProfileViewManager(LiveBroadcastActivityHelperKt instance, StreamerProfileFragmentManager mStreamerProfileViewManager) {
    instance.mStreamerProfileViewManager = mStreamerProfileViewManager;
  }

  /**
   * Its companion VideoAdsViewModel arrives through a separate annotated setter.
   */
  public static void injectMVideoAdsTracker(LiveBroadcastActivityHelperKt instance, VideoAdsTracker mVideoAdsTracker) {
    instance.mVideoAdsTracker = mVideoAdsTracker;
  }

  /**
   * This preference setter is not marked with the ViewModel annotation, unlike the rewards view
   * model setters.
   */
  public static void injectMRewardMenuTooltipPreference(LiveBroadcastActivityHelperKt instance, RewardMenuTooltipPreference mRewardMenuTooltipPreference) {
    instance.mRewardMenuTooltipPreference = mRewardMenuTooltipPreference;
  }

  /**
   * LiveBroadcastTooltipsHelper belongs to this same package, which is why it needs no import.
   */
  public static void injectMLiveBroadcastTooltipsHelper(LiveBroadcastActivityHelperKt instance, LiveBroadcastTooltipsHelper mLiveBroadcastTooltipsHelper) {
    instance.mLiveBroadcastTooltipsHelper = mLiveBroadcastTooltipsHelper;
  }

  /**
   * Sets mProfileRepository; overwriting it does not touch mSnsProfileRepository.
   */
  public static void injectMProfileRepository(LiveBroadcastActivityHelperKt instance, ProfileRepository mProfileRepository) {
    instance.mProfileRepository = mProfileRepository;
  }

  /**
   * This is the first setter in the class with the ViewModel annotation; the assignment is the
   * same plain field write as the others.
   */
  @ViewModel
  public static void injectMLiveBonusViewModel(LiveBroadcastActivityHelperKt instance, LiveBonusViewModel mLiveBonusViewModel) {
    instance.mLiveBonusViewModel = mLiveBonusViewModel;
  }

  /**
   * Annotated like the other view model setters, it stores the SpotlightsViewModel as supplied.
   */
  @ViewModel
  public static void injectMSpotlightsViewModel(LiveBroadcastActivityHelperKt instance, SpotlightsViewModel mSpotlightsViewModel) {
    instance.mSpotlightsViewModel = mSpotlightsViewModel;
  }

  /**
   * The next-guest navigation view model has its own setter further down.
   */
  @ViewModel
  public static void injectMGuestNavViewModel(LiveBroadcastActivityHelperKt instance, GuestNavigationViewModel mGuestNavViewModel) {
    instance.mGuestNavViewModel = mGuestNavViewModel;
  }

  /**
   * A repeat call replaces the GoalsViewModel without any cleanup of the old instance.
   */
  @ViewModel
  public static void injectMGoalsViewModel(LiveBroadcastActivityHelperKt instance, GoalsViewModel mGoalsViewModel) {
    instance.mGoalsViewModel = mGoalsViewModel;
  }

  /**
   * LiveOnboardingViewModel goes into mOnboardingViewModel; challenges onboarding uses a different
   * field.
   */
  @ViewModel
  public static void injectMOnboardingViewModel(LiveBroadcastActivityHelperKt instance, LiveOnboardingViewModel mOnboardingViewModel) {
    instance.mOnboardingViewModel = mOnboardingViewModel;
  }

  /**
   * A direct assignment, with null passed through unchanged.
   */
  @ViewModel
  public static void injectMVideoFeaturesViewModel(LiveBroadcastActivityHelperKt instance, VideoFeaturesViewModel mVideoFeaturesViewModel) {
    instance.mVideoFeaturesViewModel = mVideoFeaturesViewModel;
  }

  /**
   * The guest navigation and next-guest view models are kept in separate fields.
   */
  @ViewModel
  public static void injectMGuestViewModel(LiveBroadcastActivityHelperKt instance, GuestViewModel mGuestViewModel) {
    instance.mGuestViewModel = mGuestViewModel;
  }

  /**
   * Its navigation counterpart is set by injectMNextGuestNavViewModel.
   */
  @ViewModel
  public static void injectMNextGuestViewModel(LiveBroadcastActivityHelperKt instance, NextGuestViewModel mNextGuestViewModel) {
    instance.mNextGuestViewModel = mNextGuestViewModel;
  }

  /**
   * Annotated setter for the FollowersViewModel; no other state on the helper changes.
   */
  @ViewModel
  public static void injectMFollowersViewModel(LiveBroadcastActivityHelperKt instance, FollowersViewModel mFollowersViewModel) {
    instance.mFollowersViewModel = mFollowersViewModel;
  }

  /**
   * Writes the VideoEventsViewModel reference straight into the helper.
   */
  @ViewModel
  public static void injectMVideoEventsViewModel(LiveBroadcastActivityHelperKt instance, VideoEventsViewModel mVideoEventsViewModel) {
    instance.mVideoEventsViewModel = mVideoEventsViewModel;
  }

  /**
   * The parameter type is BroadcastLevelsViewModel and the field is mLevelsViewModel.
   */
  @ViewModel
  public static void injectMLevelsViewModel(LiveBroadcastActivityHelperKt instance, BroadcastLevelsViewModel mLevelsViewModel) {
    instance.mLevelsViewModel = mLevelsViewModel;
  }

  /**
   * Not annotated, though it sits between annotated view model setters, since it stores a
   * repository.
   */
  public static void injectMVideoRepository(LiveBroadcastActivityHelperKt instance, VideoRepository mVideoRepository) {
    instance.mVideoRepository = mVideoRepository;
  }

  /**
   * This is the annotated counterpart, by name, of the unannotated VideoAdsTracker setter.
   */
  @ViewModel
  public static void injectMVideoAdsViewModel(LiveBroadcastActivityHelperKt instance, VideoAdsViewModel mVideoAdsViewModel) {
    instance.mVideoAdsViewModel = mVideoAdsViewModel;
  }

  /**
   * This is a preference rather than a view model, so it carries no ViewModel annotation.
   */
  public static void injectMStreamerTouchUpSelectedPreference(LiveBroadcastActivityHelperKt instance, StreamerTouchUpSelectedPreference mStreamerTouchUpSelectedPreference) {
    instance.mStreamerTouchUpSelectedPreference = mStreamerTouchUpSelectedPreference;
  }

  /**
   * Kept apart from the live onboarding view model stored in mOnboardingViewModel.
   */
  @ViewModel
  public static void injectMChallengesOnboardingViewModel(LiveBroadcastActivityHelperKt instance, ChallengesOnboardingViewModel mChallengesOnboardingViewModel) {
    instance.mChallengesOnboardingViewModel = mChallengesOnboardingViewModel;
  }

  /**
   * ProfileRoadblockTriggerViewModel goes into mRoadblockViewModel.
   */
  @ViewModel
  public static void injectMRoadblockViewModel(LiveBroadcastActivityHelperKt instance, ProfileRoadblockTriggerViewModel mRoadblockViewModel) {
    instance.mRoadblockViewModel = mRoadblockViewModel;
  }

  /**
   * Fetched in injectMembers after the roadblock view model.
   */
  @ViewModel
  public static void injectMNextGuestNavViewModel(LiveBroadcastActivityHelperKt instance, NextGuestNavigationViewModel mNextGuestNavViewModel) {
    instance.mNextGuestNavViewModel = mNextGuestNavViewModel;
  }

  /**
   * An unannotated setter; the event manager reference is stored as is.
   */
  public static void injectMRuntimeBroadcastEventManager(LiveBroadcastActivityHelperKt instance, RuntimeBroadcastEventManager mRuntimeBroadcastEventManager) {
    instance.mRuntimeBroadcastEventManager = mRuntimeBroadcastEventManager;
  }

  /**
   * RxTransformer is the same type that LiveNotificationReceiver applies with
   * composeSingleSchedulers.
   */
  public static void injectMRxTransformer(LiveBroadcastActivityHelperKt instance, RxTransformer mRxTransformer) {
    instance.mRxTransformer = mRxTransformer;
  }

  /**
   * The field and setter names lack the m prefix; otherwise the assignment is identical to the
   * others.
   */
  @ViewModel
  public static void injectBattlesViewModel(LiveBroadcastActivityHelperKt instance, BattlesViewModel battlesViewModel) {
    instance.battlesViewModel = battlesViewModel;
  }

  /**
   * Stored in activeStreamerBoostViewModel, again without the m prefix.
   */
  @ViewModel
  public static void injectActiveStreamerBoostViewModel(LiveBroadcastActivityHelperKt instance, ActiveStreamerBoostViewModel activeStreamerBoostViewModel) {
    instance.activeStreamerBoostViewModel = activeStreamerBoostViewModel;
  }

  /**
   * This is the first of three rewards-related view model setters, each writing its own field.
   */
  @ViewModel
  public static void injectMRewardsMenuViewModel(LiveBroadcastActivityHelperKt instance, RewardsMenuViewModel mRewardsMenuViewModel) {
    instance.mRewardsMenuViewModel = mRewardsMenuViewModel;
  }

  /**
   * Stores the RewardsViewModel from io.wondrous.sns.rewards.
   */
  @ViewModel
  public static void injectMRewardsViewModel(LiveBroadcastActivityHelperKt instance, RewardsViewModel mRewardsViewModel) {
    instance.mRewardsViewModel = mRewardsViewModel;
  }

  /**
   * RewardsProviderViewModel comes from the sns.rewards package, not io.wondrous.sns.rewards, yet
   * it is stored the same way.
   */
  @ViewModel
  public static void injectMRewardsProviderViewModel(LiveBroadcastActivityHelperKt instance, RewardsProviderViewModel mRewardsProviderViewModel) {
    instance.mRewardsProviderViewModel = mRewardsProviderViewModel;
  }

  /**
   * Stores the BotwViewModel as given.
   */
  @ViewModel
  public static void injectMBotwViewModel(LiveBroadcastActivityHelperKt instance, BotwViewModel mBotwViewModel) {
    instance.mBotwViewModel = mBotwViewModel;
  }

  /**
   * The start and vote view models follow this one in injectMembers.
   */
  @ViewModel
  public static void injectMPollsEndViewModel(LiveBroadcastActivityHelperKt instance, PollsEndViewModel mPollsEndViewModel) {
    instance.mPollsEndViewModel = mPollsEndViewModel;
  }

  /**
   * No link to the PollsRepository is made here.
   */
  @ViewModel
  public static void injectMPollsStartViewModel(LiveBroadcastActivityHelperKt instance, PollsStartViewModel mPollsStartViewModel) {
    instance.mPollsStartViewModel = mPollsStartViewModel;
  }

  /**
   * This is the last of the polls view models fetched.
   */
  @ViewModel
  public static void injectMPollsVoteViewModel(LiveBroadcastActivityHelperKt instance, PollsVoteViewModel mPollsVoteViewModel) {
    instance.mPollsVoteViewModel = mPollsVoteViewModel;
  }

  /**
   * An unannotated setter storing the premium subscription definition data model.
   */
  public static void injectPremiumSubscriptionDefinition(LiveBroadcastActivityHelperKt instance, SnsPremiumSubscriptionDefinition premiumSubscriptionDefinition) {
    instance.premiumSubscriptionDefinition = premiumSubscriptionDefinition;
  }

  /**
   * Called right after the definition setter in injectMembers.
   */
  public static void injectPremiumSubscriptionNavigator(LiveBroadcastActivityHelperKt instance, SnsPremiumSubscriptionNavigator premiumSubscriptionNavigator) {
    instance.premiumSubscriptionNavigator = premiumSubscriptionNavigator;
  }

  /**
   * Receives the CompositeBroadcastTracker, distinct from the CompositeSnsTracker held in
   * mTracker.
   */
  public static void injectMBroadcastTracker(LiveBroadcastActivityHelperKt instance, CompositeBroadcastTracker mBroadcastTracker) {
    instance.mBroadcastTracker = mBroadcastTracker;
  }

  /**
   * The helper holds whatever SnsClock instance the provider returned.
   */
  public static void injectMSnsClock(LiveBroadcastActivityHelperKt instance, SnsClock mSnsClock) {
    instance.mSnsClock = mSnsClock;
  }

  /**
   * Assigns a ConfigurableMiniProfileFragmentManager to the field named mMiniProfileManager.
   */
  public static void injectMMiniProfileManager(LiveBroadcastActivityHelperKt instance, ConfigurableMiniProfileFragmentManager mMiniProfileManager) {
    instance.mMiniProfileManager = mMiniProfileManager;
  }

  /**
   * An annotated setter; the overlayQueueViewModel field also lacks the m prefix.
   */
  @ViewModel
  public static void injectOverlayQueueViewModel(LiveBroadcastActivityHelperKt instance, OverlayQueueViewModel overlayQueueViewModel) {
    instance.overlayQueueViewModel = overlayQueueViewModel;
  }

  /**
   * Kept separate from the WindowAnimationsDisplayManager held in mAnimationsManager.
   */
  @ViewModel
  public static void injectMAnimationsViewModel(LiveBroadcastActivityHelperKt instance, BroadcastAnimationsViewModel mAnimationsViewModel) {
    instance.mAnimationsViewModel = mAnimationsViewModel;
  }

  /**
   * This is the last setter in the class and the last one injectMembers calls.
   */
  @ViewModel
  public static void injectMBroadcastViewModel(LiveBroadcastActivityHelperKt instance, BroadcastViewModel mBroadcastViewModel) {
    instance.mBroadcastViewModel = mBroadcastViewModel;
  }
}
