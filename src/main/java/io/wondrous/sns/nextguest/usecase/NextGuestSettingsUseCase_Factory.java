/*
 * Builds a NextGuestSettingsUseCase from a ConfigRepository and a NextGuestSettingsPreference on
 * each get() call. The navigation view model, start and update use case factories each call this
 * get() when they build. So every build of theirs also makes a fresh settings use case and a fresh
 * preference through here.
 */
package io.wondrous.sns.nextguest.usecase;

import io.wondrous.sns.data.ConfigRepository;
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
public final class NextGuestSettingsUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final NextGuestSettingsPreference_Factory settingsPreferenceProvider;

  public NextGuestSettingsUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
      NextGuestSettingsPreference_Factory settingsPreferenceProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.settingsPreferenceProvider = settingsPreferenceProvider;
  }

  @Override
  public final Object get() {
    // The repository arrives typed from its Provider. The preference factory is raw and returns
    // Object, so its result is cast. Arguments are evaluated left to right.
    return new NextGuestSettingsUseCase(configRepositoryProvider.get(), (NextGuestSettingsPreference) settingsPreferenceProvider.get());
  }
}
