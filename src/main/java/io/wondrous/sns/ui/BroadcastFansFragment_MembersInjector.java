/*
 * Dagger members injector for BroadcastFansFragment. It holds thirteen providers, one per
 * injectable field of the fragment. injectMembers asks each provider for a value in a fixed
 * sequence and assigns it through the matching static inject method. The static methods are plain
 * field writes, so they can also be used alone to set a single dependency without any provider.
 * The fragment's fields are assigned directly from this package, so none of them can be private.
 */
package io.wondrous.sns.ui;

import androidx.lifecycle.ViewModelProvider;
import com.selvetor.sns.features.SnsFeatures;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel;
import io.wondrous.sns.tracker.CompositeSnsTracker;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;
import javax.inject.Provider;
import sns.live.subs.data.SubscriptionsRepository;

/**
 * Sets the @Inject members of BroadcastFansFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastFansFragment_MembersInjector implements MembersInjector<BroadcastFansFragment> {
  private final Provider<SnsImageLoader> mImageLoaderProvider;

  private final Provider<VideoRepository> mVideoRepositoryProvider;

  private final Provider<SnsAppSpecifics> mAppSpecificsProvider;

  /**
   * The key is the exact type CompositeSnsTracker, so the graph must bind that type itself; a
   * binding for a supertype alone does not satisfy it.
   */
  private final Provider<CompositeSnsTracker> mTrackerProvider;

  private final Provider<ProfileRepository> mProfileRepositoryProvider;

  private final Provider<ConfigRepository> mConfigRepositoryProvider;

  private final Provider<SubscriptionsRepository> mSubscriptionsRepositoryProvider;

  /**
   * ProfileRepository and SnsProfileRepository are separate keys, each resolved through its own
   * provider and stored in its own field.
   */
  private final Provider<SnsProfileRepository> mSnsProfileRepositoryProvider;

  private final Provider<RxTransformer> mRxTransformerProvider;

  private final Provider<ConfigurableMiniProfileFragmentManager> mMiniProfileManagerProvider;

  /**
   * Supplies the AndroidX ViewModelProvider.Factory; the value from get is stored on the fragment
   * as it is, without creating any view model here.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<SnsFeatures> mFeaturesProvider;

  /**
   * Whether each get returns a new or a shared roadblock view model depends on how that type is
   * bound, not on this injector.
   */
  private final Provider<ProfileRoadblockTriggerViewModel> mRoadblockTriggerViewModelProvider;

  /**
   * Stores the thirteen providers in argument order without calling any of them, so building the
   * injector resolves nothing in the graph.
   */
  public BroadcastFansFragment_MembersInjector(Provider<SnsImageLoader> mImageLoaderProvider, Provider<VideoRepository> mVideoRepositoryProvider, Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<CompositeSnsTracker> mTrackerProvider, Provider<ProfileRepository> mProfileRepositoryProvider, Provider<ConfigRepository> mConfigRepositoryProvider, Provider<SubscriptionsRepository> mSubscriptionsRepositoryProvider, Provider<SnsProfileRepository> mSnsProfileRepositoryProvider, Provider<RxTransformer> mRxTransformerProvider, Provider<ConfigurableMiniProfileFragmentManager> mMiniProfileManagerProvider, Provider<ViewModelProvider.Factory> mViewModelFactoryProvider, Provider<SnsFeatures> mFeaturesProvider, Provider<ProfileRoadblockTriggerViewModel> mRoadblockTriggerViewModelProvider) {
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mVideoRepositoryProvider = mVideoRepositoryProvider;
    this.mAppSpecificsProvider = mAppSpecificsProvider;
    this.mTrackerProvider = mTrackerProvider;
    this.mProfileRepositoryProvider = mProfileRepositoryProvider;
    this.mConfigRepositoryProvider = mConfigRepositoryProvider;
    this.mSubscriptionsRepositoryProvider = mSubscriptionsRepositoryProvider;
    this.mSnsProfileRepositoryProvider = mSnsProfileRepositoryProvider;
    this.mRxTransformerProvider = mRxTransformerProvider;
    this.mMiniProfileManagerProvider = mMiniProfileManagerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mFeaturesProvider = mFeaturesProvider;
    this.mRoadblockTriggerViewModelProvider = mRoadblockTriggerViewModelProvider;
  }

  /**
   * Static entry point equal to the constructor; it passes every provider through unchanged and in
   * the same order.
   */
  public static MembersInjector<BroadcastFansFragment> create(Provider<SnsImageLoader> mImageLoaderProvider, Provider<VideoRepository> mVideoRepositoryProvider, Provider<SnsAppSpecifics> mAppSpecificsProvider, Provider<CompositeSnsTracker> mTrackerProvider, Provider<ProfileRepository> mProfileRepositoryProvider, Provider<ConfigRepository> mConfigRepositoryProvider, Provider<SubscriptionsRepository> mSubscriptionsRepositoryProvider, Provider<SnsProfileRepository> mSnsProfileRepositoryProvider, Provider<RxTransformer> mRxTransformerProvider, Provider<ConfigurableMiniProfileFragmentManager> mMiniProfileManagerProvider, Provider<ViewModelProvider.Factory> mViewModelFactoryProvider, Provider<SnsFeatures> mFeaturesProvider, Provider<ProfileRoadblockTriggerViewModel> mRoadblockTriggerViewModelProvider) {
    return new BroadcastFansFragment_MembersInjector(mImageLoaderProvider, mVideoRepositoryProvider, mAppSpecificsProvider, mTrackerProvider, mProfileRepositoryProvider, mConfigRepositoryProvider, mSubscriptionsRepositoryProvider, mSnsProfileRepositoryProvider, mRxTransformerProvider, mMiniProfileManagerProvider, mViewModelFactoryProvider, mFeaturesProvider, mRoadblockTriggerViewModelProvider);
  }

  @Override
  public void injectMembers(BroadcastFansFragment instance) {
    // Each provider is queried once per injectMembers call, top to bottom; an exception from any
    // get stops the sequence and leaves the remaining fields at whatever values they had before.
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMVideoRepository(instance, mVideoRepositoryProvider.get());
    injectMAppSpecifics(instance, mAppSpecificsProvider.get());
    // The composite tracker is stored as received, with no wrapping or extra setup.
    injectMTracker(instance, mTrackerProvider.get());
    injectMProfileRepository(instance, mProfileRepositoryProvider.get());
    injectMConfigRepository(instance, mConfigRepositoryProvider.get());
    injectMSubscriptionsRepository(instance, mSubscriptionsRepositoryProvider.get());
    injectMSnsProfileRepository(instance, mSnsProfileRepositoryProvider.get());
    injectMRxTransformer(instance, mRxTransformerProvider.get());
    injectMMiniProfileManager(instance, mMiniProfileManagerProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMFeatures(instance, mFeaturesProvider.get());
    // This is the last assignment, so the roadblock view model is written only after every earlier
    // provider has returned.
    injectMRoadblockTriggerViewModel(instance, mRoadblockTriggerViewModelProvider.get());
  }

  /**
   * Writes the field directly with no null check; passing null leaves the fragment without an
   * image loader.
   */
  public static void injectMImageLoader(BroadcastFansFragment instance, SnsImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMVideoRepository(BroadcastFansFragment instance, VideoRepository mVideoRepository) {
    instance.mVideoRepository = mVideoRepository;
  }

  public static void injectMAppSpecifics(BroadcastFansFragment instance, SnsAppSpecifics mAppSpecifics) {
    instance.mAppSpecifics = mAppSpecifics;
  }

  /**
   * Replaces any tracker already held by the fragment; the old one is simply overwritten.
   */
  public static void injectMTracker(BroadcastFansFragment instance, CompositeSnsTracker mTracker) {
    instance.mTracker = mTracker;
  }

  public static void injectMProfileRepository(BroadcastFansFragment instance, ProfileRepository mProfileRepository) {
    instance.mProfileRepository = mProfileRepository;
  }

  public static void injectMConfigRepository(BroadcastFansFragment instance, ConfigRepository mConfigRepository) {
    instance.mConfigRepository = mConfigRepository;
  }

  public static void injectMSubscriptionsRepository(BroadcastFansFragment instance, SubscriptionsRepository mSubscriptionsRepository) {
    instance.mSubscriptionsRepository = mSubscriptionsRepository;
  }

  public static void injectMSnsProfileRepository(BroadcastFansFragment instance, SnsProfileRepository mSnsProfileRepository) {
    instance.mSnsProfileRepository = mSnsProfileRepository;
  }

  public static void injectMRxTransformer(BroadcastFansFragment instance, RxTransformer mRxTransformer) {
    instance.mRxTransformer = mRxTransformer;
  }

  public static void injectMMiniProfileManager(BroadcastFansFragment instance, ConfigurableMiniProfileFragmentManager mMiniProfileManager) {
    instance.mMiniProfileManager = mMiniProfileManager;
  }

  /**
   * Stores only the factory; no view model is created by this method.
   */
  public static void injectMViewModelFactory(BroadcastFansFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMFeatures(BroadcastFansFragment instance, SnsFeatures mFeatures) {
    instance.mFeatures = mFeatures;
  }

  /**
   * Sets the roadblock view model field directly, bypassing the provider, for a caller that
   * already holds an instance.
   */
  public static void injectMRoadblockTriggerViewModel(BroadcastFansFragment instance, ProfileRoadblockTriggerViewModel mRoadblockTriggerViewModel) {
    instance.mRoadblockTriggerViewModel = mRoadblockTriggerViewModel;
  }
}
