/*
 * Creates StreamNewFansViewModel instances from a stream history repository, a config repository
 * and a follow-user use case. The use case comes from a FollowUserUseCase_Factory held directly,
 * so each get() builds a new FollowUserUseCase along with the new view model.
 */
package io.wondrous.sns.streamhistory.newfans;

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
public final class StreamNewFansViewModel_Factory implements Factory {
  public final Provider<StreamHistoryRepository> repositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final FollowUserUseCase_Factory followUserUseCaseProvider;

  public StreamNewFansViewModel_Factory(Provider<StreamHistoryRepository> repositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      FollowUserUseCase_Factory followUserUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because FollowUserUseCase_Factory.get() is declared to return Object.
    // That method constructs a FollowUserUseCase, so the cast matches what it returns.
    return new StreamNewFansViewModel(repositoryProvider.get(), configRepositoryProvider.get(), (FollowUserUseCase) followUserUseCaseProvider.get());
  }
}
