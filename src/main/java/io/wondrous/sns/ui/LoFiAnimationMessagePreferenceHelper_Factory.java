package io.wondrous.sns.ui;

import android.content.SharedPreferences;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory. Each get() builds a new helper from whatever the two providers return at that
 * moment.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoFiAnimationMessagePreferenceHelper_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<SnsClock> clockProvider;

  // The module's preferences factory is stored as a plain Provider.
  public LoFiAnimationMessagePreferenceHelper_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider,
      Provider clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public final Object get() {
    return new LoFiAnimationMessagePreferenceHelper(preferencesProvider.get(), clockProvider.get());
  }
}
