/*
 * Dagger factory that builds a LoFiAnimationMessagePreferenceHelper from a SharedPreferences
 * provider and an SnsClock provider. Each get() call asks both providers again and constructs a
 * new helper from what they return.
 */
package io.wondrous.sns.ui;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoFiAnimationMessagePreferenceHelper_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<SnsClock> clockProvider;

  // The preferences argument is specifically the module's shared-preference factory, stored as a
  // plain Provider<SharedPreferences>.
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
