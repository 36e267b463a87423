/*
 * Creates a NextGuestJoinButtonUseCase from a ConfigRepository on every get() call. The repository
 * is fetched from the held provider each time rather than kept.
 */
package io.wondrous.sns.nextguest.usecase;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NextGuestJoinButtonUseCase_Factory implements Factory {
  /**
   * Because this Provider is typed, the repository reaches the use case constructor without a
   * cast.
   */
  public final Provider<ConfigRepository> configRepositoryProvider;

  public NextGuestJoinButtonUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new NextGuestJoinButtonUseCase(configRepositoryProvider.get());
  }
}
