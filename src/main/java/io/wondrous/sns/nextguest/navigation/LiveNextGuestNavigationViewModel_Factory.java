/*
 * Builds a new LiveNextGuestNavigationViewModel on each get() call. It first asks the held
 * settings use case factory for a NextGuestSettingsUseCase, then passes that to the view model's
 * constructor.
 */
package io.wondrous.sns.nextguest.navigation;

import io.wondrous.sns.nextguest.usecase.NextGuestSettingsUseCase;
import io.wondrous.sns.nextguest.usecase.NextGuestSettingsUseCase_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LiveNextGuestNavigationViewModel_Factory implements Factory {
  // This field has the concrete factory type rather than Provider, and that factory implements the
  // raw Factory. Its get() therefore returns Object, which is why get() below casts the result.
  public final NextGuestSettingsUseCase_Factory nextGuestSettingsUseCaseProvider;

  public LiveNextGuestNavigationViewModel_Factory(
      NextGuestSettingsUseCase_Factory nextGuestSettingsUseCaseProvider) {
    this.nextGuestSettingsUseCaseProvider = nextGuestSettingsUseCaseProvider;
  }

  @Override
  public final Object get() {
    return new LiveNextGuestNavigationViewModel((NextGuestSettingsUseCase) nextGuestSettingsUseCaseProvider.get());
  }
}
