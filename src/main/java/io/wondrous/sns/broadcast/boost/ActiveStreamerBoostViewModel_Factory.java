/*
 * Builds a new ActiveStreamerBoostViewModel from profile, gifts, metadata and config repositories
 * plus a boost tooltip preference. Every get() asks each provider once, in constructor-argument
 * order, and passes the results straight through. Whether those dependencies are reused or scoped
 * is decided by the providers, not here.
 */
package io.wondrous.sns.broadcast.boost;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesActiveStreamerBoostTooltipPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ActiveStreamerBoostViewModel_Factory implements Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<MetadataRepository> metadataRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Filled from the module's tooltip-preference factory, which the field type requires to be a
   * Provider<ActiveStreamerBoostTooltipPreference>.
   */
  public final Provider<ActiveStreamerBoostTooltipPreference> activeStreamerBoostTooltipPreferenceProvider;

  public ActiveStreamerBoostViewModel_Factory(
      Provider profileRepositoryProvider,
      Provider giftsRepositoryProvider,
      Provider metadataRepositoryProvider,
      Provider configRepositoryProvider,
      SnsLiveModule_ProvidesActiveStreamerBoostTooltipPreferenceFactory activeStreamerBoostTooltipPreferenceProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.activeStreamerBoostTooltipPreferenceProvider = activeStreamerBoostTooltipPreferenceProvider;
  }

  @Override
  public final Object get() {
    // No casts are needed because every field is a typed Provider, unlike the ads factories that
    // hold concrete factory classes.
    return new ActiveStreamerBoostViewModel(profileRepositoryProvider.get(), giftsRepositoryProvider.get(), metadataRepositoryProvider.get(), configRepositoryProvider.get(), activeStreamerBoostTooltipPreferenceProvider.get());
  }
}
