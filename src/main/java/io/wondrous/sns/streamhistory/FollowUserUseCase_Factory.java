/*
 * Factory with one dependency: get() asks the profile repository provider for a value and wraps it
 * in a new FollowUserUseCase. Other factories here hold an instance of this class directly and
 * cast its Object result back to FollowUserUseCase.
 */
package io.wondrous.sns.streamhistory;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
