/*
 * Dagger factory that builds a new LiveFeedBattlesViewModel on every get call from an
 * SnsDataSourceLiveFeedBattles.Factory and a ProfileRepository, both fetched from their providers
 * at that moment.
 */
package io.wondrous.sns.feed2;

import io.wondrous.sns.data.ProfileRepository;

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
public final class LiveFeedBattlesViewModel_Factory implements Factory<LiveFeedBattlesViewModel> {
  public final Provider<SnsDataSourceLiveFeedBattles.Factory> factoryProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public LiveFeedBattlesViewModel_Factory(Provider<SnsDataSourceLiveFeedBattles.Factory> factoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public LiveFeedBattlesViewModel get() {
    // Argument order must match the LiveFeedBattlesViewModel constructor: data source factory
    // first, profile repository second.
    return new LiveFeedBattlesViewModel(factoryProvider.get(), profileRepositoryProvider.get());
  }
}
