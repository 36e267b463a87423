/*
 * Builds a NextGuestUpdateUseCase from a NextGuestRepository, a NextGuestSettingsUseCase and a
 * NextGuestSettingsPreference on every get() call. The preference is requested twice per call:
 * once inside the settings use case factory and once here directly. Both requests go through a
 * factory that builds a new object each time.
 */
package io.wondrous.sns.nextguest.usecase;

import io.wondrous.sns.data.NextGuestRepository;
import io.wondrous.sns.nextguest.settings.NextGuestSettingsPreference;
import io.wondrous.sns.nextguest.settings.NextGuestSettingsPreference_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NextGuestUpdateUseCase_Factory implements Factory {
  public final Provider<NextGuestRepository> nextGuestRepositoryProvider;

  public final NextGuestSettingsUseCase_Factory nextGuestSettingsUseCaseProvider;

  public final NextGuestSettingsPreference_Factory settingsPreferenceProvider;

  public NextGuestUpdateUseCase_Factory(Provider<NextGuestRepository> nextGuestRepositoryProvider,
      NextGuestSettingsUseCase_Factory nextGuestSettingsUseCaseProvider,
      NextGuestSettingsPreference_Factory settingsPreferenceProvider) {
    this.nextGuestRepositoryProvider = nextGuestRepositoryProvider;
    this.nextGuestSettingsUseCaseProvider = nextGuestSettingsUseCaseProvider;
    this.settingsPreferenceProvider = settingsPreferenceProvider;
  }

  @Override
  public final Object get() {
    // Worked case: one get() here calls NextGuestSettingsPreference_Factory.get() twice. So the
    // update use case and its settings use case hold two separate preference objects, each built
    // over the SharedPreferences returned for its own request. Arguments are evaluated left to
    // right.
    return new NextGuestUpdateUseCase(nextGuestRepositoryProvider.get(), (NextGuestSettingsUseCase) nextGuestSettingsUseCaseProvider.get(), (NextGuestSettingsPreference) settingsPreferenceProvider.get());
  }
}
