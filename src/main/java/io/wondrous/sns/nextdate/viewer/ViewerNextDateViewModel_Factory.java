/*
 * Builds a ViewerNextDateViewModel from twelve injected dependencies. The constructor stores one
 * provider per dependency, and every call to get resolves all twelve and passes them to a new view
 * model. The factory holds no cached instance, so two get calls yield two distinct view models.
 * Whether the dependencies inside them are shared depends on each provider, not on this class. Two
 * constructor parameters are concrete generated factories, the tracker module factory and the
 * roadblock trigger use case factory, rather than plain Provider types. They are kept in
 * Provider-typed fields, which compiles only while those factories implement Provider for the
 * matching type.
 */
package io.wondrous.sns.nextdate.viewer;

import com.meetme.util.time.SnsClock;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.NextDateRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase;
import io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase_Factory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewerNextDateViewModel_Factory implements Factory<ViewerNextDateViewModel> {
  /**
   * Every field is public and final and is set once in the constructor; get reads them but never
   * replaces them, so the wiring is fixed for the factory's lifetime.
   */
  public final Provider<NextDateRepository> nextDateRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<SnsClock> snsClockProvider;

  public final Provider<SnsTracker> snsTrackerProvider;

  public final Provider<MetadataRepository> metadataRepositoryProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

  public final Provider<JoinTooltipPreference> joinTooltipPreferenceProvider;

  public final Provider<SnsFeatures> featuresProvider;

  public final Provider<ProfileRoadblockTriggerUseCase> roadblockTriggerUseCaseProvider;

  /**
   * Parameter order is the contract with the generated component that calls this constructor.
   * Swapping two parameters of the same Provider type would compile but route the wrong
   * dependency.
   */
  public ViewerNextDateViewModel_Factory(
      Provider<NextDateRepository> nextDateRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider,
      Provider<SnsClock> snsClockProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory snsTrackerProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SnsProfileRepository> snsProfileRepositoryProvider,
      Provider<JoinTooltipPreference> joinTooltipPreferenceProvider,
      Provider<SnsFeatures> featuresProvider,
      ProfileRoadblockTriggerUseCase_Factory roadblockTriggerUseCaseProvider) {
    this.nextDateRepositoryProvider = nextDateRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.snsClockProvider = snsClockProvider;
    // The tracker arrives as a concrete module factory but is stored as a Provider of SnsTracker,
    // so get treats it like any other provider.
    this.snsTrackerProvider = snsTrackerProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
    this.joinTooltipPreferenceProvider = joinTooltipPreferenceProvider;
    this.featuresProvider = featuresProvider;
    this.roadblockTriggerUseCaseProvider = roadblockTriggerUseCaseProvider;
  }

  /**
   * Dependencies are resolved left to right in the view model's constructor order. If any
   * provider's get throws, no view model is created and the exception reaches the caller.
   */
  @Override
  public ViewerNextDateViewModel get() {
    return new ViewerNextDateViewModel(nextDateRepositoryProvider.get(), configRepositoryProvider.get(), rxTransformerProvider.get(), appSpecificsProvider.get(), snsClockProvider.get(), snsTrackerProvider.get(), metadataRepositoryProvider.get(), profileRepositoryProvider.get(), snsProfileRepositoryProvider.get(), joinTooltipPreferenceProvider.get(), featuresProvider.get(), roadblockTriggerUseCaseProvider.get());
  }
}
