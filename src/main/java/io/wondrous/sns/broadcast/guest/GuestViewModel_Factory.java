/*
 * Builds a GuestViewModel from eleven dependencies. Each dependency is held as a Provider or as a
 * concrete generated factory. The constructor takes some arguments as concrete factory classes:
 * the socket logger, both trackers and both guest use cases. It stores all but the broadcast
 * tracker under the wider Provider type. Each get call asks every source once and passes the
 * results positionally to GuestViewModel.
 */
package io.wondrous.sns.broadcast.guest;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.broadcast.BroadcastSocketLogger;
import io.wondrous.sns.broadcast.BroadcastSocketLogger_Factory;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.VideoGuestRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBroadcastTrackerFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.tracker.SnsTracker;
import io.wondrous.sns.tracking.BroadcastTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GuestViewModel_Factory implements Factory<GuestViewModel> {
  public final Provider<SnsFeatures> featuresProvider;

  public final Provider<VideoGuestRepository> guestRepositoryProvider;

  public final Provider<VideoRepository> videoRepositoryProvider;

  public final Provider<MetadataRepository> metadataRepositoryProvider;

  public final Provider<BroadcastSocketLogger> socketLoggerProvider;

  // This field keeps its concrete factory type rather than Provider<BroadcastTracker>, so get must
  // cast its result to BroadcastTracker.
  public final SnsLiveModule_ProvidesBroadcastTrackerFactory broadcastTrackerProvider;

  public final Provider<SnsTracker> snsTrackerProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<GuestAudioVolumeIndicationUseCase> guestAudioVolumeIndicationUseCaseProvider;

  public final Provider<GuestVipDecorationUseCase> guestVipDecorationUseCaseProvider;

  // The concrete factory parameters are assigned to Provider fields, so each of those factories
  // must implement the matching Provider type for this to compile.
  public GuestViewModel_Factory(Provider<SnsFeatures> featuresProvider,
      Provider<VideoGuestRepository> guestRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      BroadcastSocketLogger_Factory socketLoggerProvider,
      SnsLiveModule_ProvidesBroadcastTrackerFactory broadcastTrackerProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory snsTrackerProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsAppSpecifics> appSpecificsProvider,
      GuestAudioVolumeIndicationUseCase_Factory guestAudioVolumeIndicationUseCaseProvider,
      GuestVipDecorationUseCase_Factory guestVipDecorationUseCaseProvider) {
    this.featuresProvider = featuresProvider;
    this.guestRepositoryProvider = guestRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.socketLoggerProvider = socketLoggerProvider;
    this.broadcastTrackerProvider = broadcastTrackerProvider;
    this.snsTrackerProvider = snsTrackerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.guestAudioVolumeIndicationUseCaseProvider = guestAudioVolumeIndicationUseCaseProvider;
    this.guestVipDecorationUseCaseProvider = guestVipDecorationUseCaseProvider;
  }

  @Override
  public GuestViewModel get() {
    // The arguments must follow GuestViewModel's constructor order, and several share types with
    // neighbours only loosely, so reordering is easy to get wrong. Whether repeated get calls
    // share dependency instances depends on each provider, not on this factory.
    return new GuestViewModel(featuresProvider.get(), guestRepositoryProvider.get(), videoRepositoryProvider.get(), metadataRepositoryProvider.get(), socketLoggerProvider.get(), (BroadcastTracker) broadcastTrackerProvider.get(), snsTrackerProvider.get(), configRepositoryProvider.get(), appSpecificsProvider.get(), guestAudioVolumeIndicationUseCaseProvider.get(), guestVipDecorationUseCaseProvider.get());
  }
}
