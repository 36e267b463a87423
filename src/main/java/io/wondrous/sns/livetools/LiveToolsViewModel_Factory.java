/*
 * Dagger factory that builds a LiveToolsViewModel from four repository and feature providers. The
 * constructor only stores the providers, and get() resolves each of them in constructor order for
 * every new view model.
 */
package io.wondrous.sns.livetools;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveToolsViewModel_Factory implements Factory<LiveToolsViewModel> {
  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<MetadataRepository> metadataRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsFeatures> featuresProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public LiveToolsViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<SnsFeatures> featuresProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public LiveToolsViewModel get() {
    // Each call asks every provider again and returns a new view model. The argument order
    // (profile, metadata, config, features) must match the LiveToolsViewModel constructor.
    return new LiveToolsViewModel(profileRepositoryProvider.get(), metadataRepositoryProvider.get(), configRepositoryProvider.get(), featuresProvider.get());
  }
}
