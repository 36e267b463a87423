/*
 * Builds a NextGuestShowNueUseCase from a ConfigRepository and a NextGuestNuePreference on each
 * get() call. Both are requested from their holders at call time, not when this factory is
 * constructed.
 */
package io.wondrous.sns.nextguest.usecase;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.nextguest.NextGuestNuePreference;
import io.wondrous.sns.nextguest.NextGuestNuePreference_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NextGuestShowNueUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final NextGuestNuePreference_Factory nuePreferenceProvider;

  public NextGuestShowNueUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
      NextGuestNuePreference_Factory nuePreferenceProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.nuePreferenceProvider = nuePreferenceProvider;
  }

  @Override
  public final Object get() {
    // The cast is needed because the preference factory implements the raw Factory, so its get()
    // returns Object. The repository needs none.
    return new NextGuestShowNueUseCase(configRepositoryProvider.get(), (NextGuestNuePreference) nuePreferenceProvider.get());
  }
}
