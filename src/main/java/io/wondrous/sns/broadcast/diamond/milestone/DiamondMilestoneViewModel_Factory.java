/*
 * Dagger factory that constructs a DiamondMilestoneViewModel from the fragment's milestone args
 * plus profile, features, config and subscriptions dependencies. The args come from the concrete
 * args factory, which re-reads them from the fragment, while the rest come from plain providers.
 */
package io.wondrous.sns.broadcast.diamond.milestone;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiamondMilestoneViewModel_Factory implements Factory {
  /**
   * This field has the concrete factory type whose get() returns Object, hence the cast when the
   * args are fetched.
   */
  public final DiamondMilestoneModule_ProvidesDiamondMilestoneArgsFactory argsProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<SnsFeatures> snsNewFeaturesProvider;

  public final Provider<ConfigRepository> configProvider;

  public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public DiamondMilestoneViewModel_Factory(
      DiamondMilestoneModule_ProvidesDiamondMilestoneArgsFactory argsProvider,
      Provider profileRepositoryProvider,
      Provider snsNewFeaturesProvider,
      Provider configProvider,
      Provider subscriptionsRepositoryProvider) {
    this.argsProvider = argsProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.snsNewFeaturesProvider = snsNewFeaturesProvider;
    this.configProvider = configProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The args are resolved first, so a failure reading them stops the call before any repository
    // provider is queried.
    DiamondMilestoneArgs args = (DiamondMilestoneArgs) argsProvider.get();
    ProfileRepository profileRepository = profileRepositoryProvider.get();
    SnsFeatures snsNewFeatures = snsNewFeaturesProvider.get();
    ConfigRepository config = configProvider.get();
    SubscriptionsRepository subscriptionsRepository = subscriptionsRepositoryProvider.get();
    // A new view model is built per call; nothing is cached in this factory.
    return new DiamondMilestoneViewModel(args, profileRepository, snsNewFeatures, config, subscriptionsRepository);
  }
}
