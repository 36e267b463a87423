/*
 * Assembles a SpotlightDetailsViewModel from a streamer id, the config and profile repositories,
 * and a spotlights data source factory. The id and the data source factory come from concrete
 * module factory fields whose get returns Object. get therefore casts them to String and
 * SpotlightsDetailsDataSource.Factory, and a value of any other type raises a ClassCastException.
 */
package io.wondrous.sns.spotlights;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.model.spotlight.SpotlightsDetailsDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpotlightDetailsViewModel_Factory implements Factory {
  public final SpotlightModule_ProvideUserIdFactory streamerIdProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final SpotlightModule_ProvideSpotlightsDataSourceFactoryFactory factoryProvider;

  public SpotlightDetailsViewModel_Factory(SpotlightModule_ProvideUserIdFactory streamerIdProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      SpotlightModule_ProvideSpotlightsDataSourceFactoryFactory factoryProvider) {
    this.streamerIdProvider = streamerIdProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // Arguments are resolved left to right on every call, so each get builds a new view model from
    // the values the providers return at that moment.
    return new SpotlightDetailsViewModel((String) streamerIdProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), (SpotlightsDetailsDataSource.Factory) factoryProvider.get());
  }
}
