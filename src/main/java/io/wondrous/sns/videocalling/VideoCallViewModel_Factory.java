/*
 * Wires VideoCallViewModel with ten dependencies: app specifics, profile, preferences, config, the
 * airbrush preference, video call, gifts, economy, relations and the use-case selector. Eight come
 * through generic providers. The airbrush preference and the selector come through their concrete
 * factory classes, whose get returns Object and is cast. Each get call therefore builds a new
 * preference wrapper and a new selector, and that selector in turn builds both call use cases.
 */
package io.wondrous.sns.videocalling;

import android.content.SharedPreferences;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.RelationsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoCallRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for VideoCallViewModel.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoCallViewModel_Factory implements Factory {
  public final Provider<SnsAppSpecifics> appSpecificsProvider;
  public final Provider<SnsProfileRepository> profileRepositoryProvider;
  public final Provider<SharedPreferences> sharedPreferencesProvider;
  public final Provider<ConfigRepository> configRepositoryProvider;
  // This is a concrete factory instead of a provider, so each view model gets its own airbrush
  // preference wrapper over the preferences that factory holds.
  public final VideoCallAirbrushEnabledPreference_Factory airbrushActivatedPrefProvider;
  public final Provider<VideoCallRepository> videoCallRepositoryProvider;
  public final Provider<GiftsRepository> giftsRepositoryProvider;
  public final Provider<SnsEconomyManager> economyManagerProvider;
  public final Provider<RelationsRepository> relationsRepositoryProvider;
  // Building the selector also builds the legacy and encrypted use cases, so creating one view
  // model triggers several nested constructions.
  public final VideoCallUseCaseSelector_Factory useCaseSelectorProvider;

  // Parameters follow the view model's constructor order, and each is stored unresolved until get
  // runs.
  public VideoCallViewModel_Factory(Provider appSpecificsProvider,
      Provider profileRepositoryProvider, Provider sharedPreferencesProvider,
      Provider configRepositoryProvider,
      VideoCallAirbrushEnabledPreference_Factory airbrushActivatedPrefProvider,
      Provider videoCallRepositoryProvider, Provider giftsRepositoryProvider,
      Provider economyManagerProvider, Provider relationsRepositoryProvider,
      VideoCallUseCaseSelector_Factory useCaseSelectorProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.airbrushActivatedPrefProvider = airbrushActivatedPrefProvider;
    this.videoCallRepositoryProvider = videoCallRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.economyManagerProvider = economyManagerProvider;
    this.relationsRepositoryProvider = relationsRepositoryProvider;
    this.useCaseSelectorProvider = useCaseSelectorProvider;
  }

  @Override
  public final Object get() {
    // Every dependency is fetched here, in constructor order, so a provider that throws stops
    // construction before the view model exists.
    return new VideoCallViewModel(appSpecificsProvider.get(), profileRepositoryProvider.get(),
        sharedPreferencesProvider.get(), configRepositoryProvider.get(),
        (VideoCallAirbrushEnabledPreference) airbrushActivatedPrefProvider.get(),
        videoCallRepositoryProvider.get(), giftsRepositoryProvider.get(),
        economyManagerProvider.get(), relationsRepositoryProvider.get(),
        (VideoCallUseCaseSelector) useCaseSelectorProvider.get());
  }
}
