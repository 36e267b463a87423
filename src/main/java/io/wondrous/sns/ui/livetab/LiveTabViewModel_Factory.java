/*
 * Assembles a LiveTabViewModel from a promotion repository, a config repository and a badge state,
 * and fetches each from its provider only when get() runs.
 */
package io.wondrous.sns.ui.livetab;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.PromotionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class LiveTabViewModel_Factory implements Factory {
  public final Provider<PromotionRepository> repoProvider;

  public final Provider<ConfigRepository> configProvider;

  public final Provider<LiveTabPlayAnimationBadgeState> badgeStateProvider;

  public LiveTabViewModel_Factory(Provider<PromotionRepository> repoProvider,
      Provider<ConfigRepository> configProvider,
      Provider<LiveTabPlayAnimationBadgeState> badgeStateProvider) {
    this.repoProvider = repoProvider;
    this.configProvider = configProvider;
    this.badgeStateProvider = badgeStateProvider;
  }

  @Override
  public final Object get() {
    // Arguments go in the constructor order repo, config, badge state. With
    // LiveTabPlayAnimationBadgeState_Factory as the badge provider, each view model gets its own
    // new badge state.
    return new LiveTabViewModel(repoProvider.get(), configProvider.get(), badgeStateProvider.get());
  }
}
