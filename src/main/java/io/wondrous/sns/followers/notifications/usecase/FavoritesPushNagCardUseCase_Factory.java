/*
 * Builds a FavoritesPushNagCardUseCase for Dagger. The constructor stores three providers. Each
 * call to get asks each provider for one value and passes the settings use case, the shared
 * preferences and the clock to a new use case.
 */
package io.wondrous.sns.followers.notifications.usecase;

import android.content.SharedPreferences;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FavoritesPushNagCardUseCase_Factory implements Factory {
  public final Provider<FavoritesPushRemoteSettingsUseCase> settingsUseCaseProvider;

  public final SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider;

  public final Provider<SnsClock> snsClockProvider;

  public FavoritesPushNagCardUseCase_Factory(
      Provider<FavoritesPushRemoteSettingsUseCase> settingsUseCaseProvider,
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider, Provider<SnsClock> snsClockProvider) {
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.snsClockProvider = snsClockProvider;
  }

  @Override
  public final Object get() {
    // A new use case is made on every call. The cast is needed because the preference factory's
    // value is not typed as SharedPreferences in this field.
    return new FavoritesPushNagCardUseCase(settingsUseCaseProvider.get(),
        (SharedPreferences) preferencesProvider.get(), snsClockProvider.get());
  }
}
