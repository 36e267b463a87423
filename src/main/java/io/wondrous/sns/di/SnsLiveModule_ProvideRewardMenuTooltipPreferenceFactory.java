/*
 * Builds a RewardMenuTooltipPreference from the shared preferences and the injected SnsClock. Both
 * are fetched on every get() call, and each call returns a new preference object.
 */
package io.wondrous.sns.di;

import android.content.SharedPreferences;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.rewards.RewardMenuTooltipPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideRewardMenuTooltipPreferenceFactory implements Factory<RewardMenuTooltipPreference> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<SnsClock> clockProvider;

  /**
   * Preferences must come from the shared-preference factory, so they have passed its not-null
   * check. The clock may come from any provider.
   */
  public SnsLiveModule_ProvideRewardMenuTooltipPreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider, Provider<SnsClock> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RewardMenuTooltipPreference get() {
    // The preferences are passed first and the clock second; the constructor takes them in that
    // order.
    return new RewardMenuTooltipPreference(preferencesProvider.get(), clockProvider.get());
  }
}
