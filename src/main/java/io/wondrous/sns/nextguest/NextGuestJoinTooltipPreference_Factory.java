/*
 * Builds a NextGuestJoinTooltipPreference from SharedPreferences and an SnsClock. The preferences
 * come from the live module's concrete preference factory, while the clock is an ordinary
 * provider. Each get call resolves both and returns a new object, so any state the preference
 * keeps lives in the shared preferences store, not in this factory.
 */
package io.wondrous.sns.nextguest;

import android.content.SharedPreferences;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.di.SnsLiveModule_ProvideSharedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextGuestJoinTooltipPreference_Factory implements Factory<NextGuestJoinTooltipPreference> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<SnsClock> clockProvider;

  public NextGuestJoinTooltipPreference_Factory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider,
      Provider<SnsClock> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public NextGuestJoinTooltipPreference get() {
    return new NextGuestJoinTooltipPreference(preferencesProvider.get(), clockProvider.get());
  }
}
