/*
 * Builds a NextGuestStartUseCase from a NextGuestRepository and a NextGuestSettingsUseCase. Each
 * get() runs the whole chain: the settings use case factory asks for a ConfigRepository and a new
 * settings preference. That preference in turn asks for SharedPreferences.
 */
package io.wondrous.sns.nextguest.usecase;

import io.wondrous.sns.data.NextGuestRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NextGuestStartUseCase_Factory implements Factory {
  public final Provider<NextGuestRepository> nextGuestRepositoryProvider;

  public final NextGuestSettingsUseCase_Factory nextGuestSettingsUseCaseProvider;

  public NextGuestStartUseCase_Factory(Provider<NextGuestRepository> nextGuestRepositoryProvider,
      NextGuestSettingsUseCase_Factory nextGuestSettingsUseCaseProvider) {
    this.nextGuestRepositoryProvider = nextGuestRepositoryProvider;
    this.nextGuestSettingsUseCaseProvider = nextGuestSettingsUseCaseProvider;
  }

  @Override
  public final Object get() {
    // The settings use case factory's get() returns Object, hence the cast. The repository comes
    // typed from its Provider.
    return new NextGuestStartUseCase(nextGuestRepositoryProvider.get(), (NextGuestSettingsUseCase) nextGuestSettingsUseCaseProvider.get());
  }
}
