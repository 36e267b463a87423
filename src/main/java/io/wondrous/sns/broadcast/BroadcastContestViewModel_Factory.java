/*
 * Builds a BroadcastContestViewModel from an SnsFeatures instance and the config repository.
 * BroadcastFragmentViewModel_Factory keeps this factory and calls it for every fragment view model
 * it creates.
 */
package io.wondrous.sns.broadcast;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastContestViewModel_Factory implements Factory {
  public final Provider<SnsFeatures> featuresProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public BroadcastContestViewModel_Factory(Provider<SnsFeatures> featuresProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.featuresProvider = featuresProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Each call constructs a separate contest view model, and this factory caches nothing.
    return new BroadcastContestViewModel(featuresProvider.get(), configRepositoryProvider.get());
  }
}
