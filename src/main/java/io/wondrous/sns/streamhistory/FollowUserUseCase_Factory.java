package io.wondrous.sns.streamhistory;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FollowUserUseCase_Factory implements Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public FollowUserUseCase_Factory(Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new FollowUserUseCase(profileRepositoryProvider.get());
  }
}
