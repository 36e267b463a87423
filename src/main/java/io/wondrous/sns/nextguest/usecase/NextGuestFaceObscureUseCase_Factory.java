/*
 * Creates a NextGuestFaceObscureUseCase from a ConfigRepository each time get() runs. The
 * repository is taken from the held provider at that moment, not at construction.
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
public final class NextGuestFaceObscureUseCase_Factory implements Factory {
  /**
   * This Provider is typed, so its get() yields a ConfigRepository directly and the constructor
   * call below needs no cast.
   */
  public final Provider<ConfigRepository> configRepositoryProvider;

  public NextGuestFaceObscureUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new NextGuestFaceObscureUseCase(configRepositoryProvider.get());
  }
}
