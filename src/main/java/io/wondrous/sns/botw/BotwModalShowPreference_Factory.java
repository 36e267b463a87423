/*
 * Builds a new BotwModalShowPreference on each get call from a shared preferences provider and a
 * clock provider. BotwViewModel_Factory holds this factory directly and calls it whenever it
 * builds a view model.
 */
package io.wondrous.sns.botw;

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
public final class BotwModalShowPreference_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<SnsClock> snsClockProvider;

  public BotwModalShowPreference_Factory(SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider,
      Provider snsClockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.snsClockProvider = snsClockProvider;
  }

  @Override
  public final Object get() {
    // Both providers are asked again on every call, so nothing is cached here. Whether the same
    // preferences or clock instance comes back depends on those providers.
    return new BotwModalShowPreference(preferencesProvider.get(), snsClockProvider.get());
  }
}
