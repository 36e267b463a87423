/*
 * Creates a FollowingViewModel on each get() from eight dependencies: follow, config and profile
 * repositories, a tracker, push nag card and push remote settings use cases, a push tooltips use
 * case and a following data source factory. Five arrive as untyped Providers, while the tracker,
 * tooltips and data source factory arrive as concrete factory classes. get() resolves all eight in
 * constructor order and casts the tooltips and data source results to their target types.
 */
package io.wondrous.sns.followers;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.FollowRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.favorites.FollowingDataSource;
import io.wondrous.sns.favorites.FollowingDataSource_Factory_Factory;
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase;
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase;
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushTooltipsUseCase;
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushTooltipsUseCase_Factory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowingViewModel_Factory implements Factory {
  public final Provider<FollowRepository> repositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<SnsTracker> trackerProvider;

  public final Provider<FavoritesPushNagCardUseCase> pushNagCardUseCaseProvider;

  public final Provider<FavoritesPushRemoteSettingsUseCase> pushSettingsUseCaseProvider;

  /**
   * Stored as FavoritesPushTooltipsUseCase_Factory, so get() casts its Object result to
   * FavoritesPushTooltipsUseCase.
   */
  public final FavoritesPushTooltipsUseCase_Factory pushTooltipsUseCaseProvider;

  public final FollowingDataSource_Factory_Factory followingFactoryProvider;

  public FollowingViewModel_Factory(Provider repositoryProvider,
      Provider configRepositoryProvider,
      Provider profileRepositoryProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider,
      Provider pushNagCardUseCaseProvider,
      Provider pushSettingsUseCaseProvider,
      FavoritesPushTooltipsUseCase_Factory pushTooltipsUseCaseProvider,
      FollowingDataSource_Factory_Factory followingFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    // The tracker module's factory is kept as a Provider<SnsTracker>, so its get() result is used
    // without a cast.
    this.trackerProvider = trackerProvider;
    this.pushNagCardUseCaseProvider = pushNagCardUseCaseProvider;
    this.pushSettingsUseCaseProvider = pushSettingsUseCaseProvider;
    this.pushTooltipsUseCaseProvider = pushTooltipsUseCaseProvider;
    this.followingFactoryProvider = followingFactoryProvider;
  }

  @Override
  public final Object get() {
    // Each provider is queried once per get() in argument order; a failure in one, e.g.
    // pushSettingsUseCaseProvider, ends the call before the last two providers are read and their
    // results cast, and no view model is built.
    return new FollowingViewModel(repositoryProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), trackerProvider.get(), pushNagCardUseCaseProvider.get(), pushSettingsUseCaseProvider.get(), (FavoritesPushTooltipsUseCase) pushTooltipsUseCaseProvider.get(), (FollowingDataSource.Factory) followingFactoryProvider.get());
  }
}
