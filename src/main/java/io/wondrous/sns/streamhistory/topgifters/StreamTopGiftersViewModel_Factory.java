/*
 * Builds StreamTopGiftersViewModel instances from a stream history repository, a config repository
 * and a follow-user use case, wired the same way as the new-fans view model factory. Each get()
 * resolves both repository providers and calls FollowUserUseCase_Factory.get(), which in turn
 * creates a new FollowUserUseCase from its profile repository provider.
 */
package io.wondrous.sns.streamhistory.topgifters;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.StreamHistoryRepository;
import io.wondrous.sns.streamhistory.FollowUserUseCase;
import io.wondrous.sns.streamhistory.FollowUserUseCase_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StreamTopGiftersViewModel_Factory implements Factory {
  public final Provider<StreamHistoryRepository> repositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final FollowUserUseCase_Factory followUserUseCaseProvider;

  public StreamTopGiftersViewModel_Factory(Provider<StreamHistoryRepository> repositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      FollowUserUseCase_Factory followUserUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
  }

  @Override
  public final Object get() {
    // The Object returned by the follow-user factory is cast back to FollowUserUseCase, which is
    // the type that factory constructs.
    return new StreamTopGiftersViewModel(repositoryProvider.get(), configRepositoryProvider.get(), (FollowUserUseCase) followUserUseCaseProvider.get());
  }
}
