/*
 * Dagger factory that builds a fresh LiveFeedNavigationViewModel on each get call from nine
 * providers: app specifics, cameras, networks, the connection alert nag preference, the config,
 * profile, search and metadata repositories, and a clock. The factory keeps no other state, so
 * each instance differs only in what the providers return at that moment.
 */
package io.wondrous.sns.feed2;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.SearchRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.util.SnsCameras;
import io.wondrous.sns.util.SnsNetworks;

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
public final class LiveFeedNavigationViewModel_Factory implements Factory<LiveFeedNavigationViewModel> {
  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<SnsCameras> camerasProvider;

  public final Provider<SnsNetworks> networksProvider;

  // ConnectionAlertNagPreference is resolved from this package without an import, unlike the other
  // dependencies.
  public final Provider<ConnectionAlertNagPreference> connectionNagPrefProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  // Typed SnsProfileRepository; this view model gets no plain ProfileRepository.
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<MetadataRepository> metadataRepositoryProvider;

  public final Provider<SnsClock> clockProvider;

  // Stores the providers in the given order without calling any of them, so building the factory
  // does nothing beyond these assignments.
  public LiveFeedNavigationViewModel_Factory(Provider<SnsAppSpecifics> appSpecificsProvider,
      Provider<SnsCameras> camerasProvider, Provider<SnsNetworks> networksProvider,
      Provider<ConnectionAlertNagPreference> connectionNagPrefProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<SnsClock> clockProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.camerasProvider = camerasProvider;
    this.networksProvider = networksProvider;
    this.connectionNagPrefProvider = connectionNagPrefProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public LiveFeedNavigationViewModel get() {
    // Every provider is asked in argument order right before construction; the order must match
    // the LiveFeedNavigationViewModel constructor, with the clock last.
    return new LiveFeedNavigationViewModel(appSpecificsProvider.get(), camerasProvider.get(), networksProvider.get(), connectionNagPrefProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), searchRepositoryProvider.get(), metadataRepositoryProvider.get(), clockProvider.get());
  }
}
