/*
 * Dagger factory for SnsDataSourceLiveFeedBattles.Factory. Each get() builds a new factory around
 * the BattlesRepository that the stored provider returns at that moment, and nothing is cached
 * here.
 */
package io.wondrous.sns.feed2;

import io.wondrous.sns.data.BattlesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class SnsDataSourceLiveFeedBattles_Factory_Factory implements Factory<SnsDataSourceLiveFeedBattles.Factory> {
  public final Provider<BattlesRepository> battlesRepositoryProvider;

  public SnsDataSourceLiveFeedBattles_Factory_Factory(Provider<BattlesRepository> battlesRepositoryProvider) {
    this.battlesRepositoryProvider = battlesRepositoryProvider;
  }

  @Override
  public final SnsDataSourceLiveFeedBattles.Factory get() {
    return new SnsDataSourceLiveFeedBattles.Factory(battlesRepositoryProvider.get());
  }
}
