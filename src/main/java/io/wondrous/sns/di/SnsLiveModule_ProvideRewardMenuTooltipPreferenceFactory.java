package io.wondrous.sns.di;

import android.content.SharedPreferences;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.rewards.RewardMenuTooltipPreference;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideRewardMenuTooltipPreferenceFactory implements Factory<RewardMenuTooltipPreference> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<SnsClock> clockProvider;

  /**
   * Preferences come through the checked shared-preference factory. The clock provider is passed
   * through unchanged.
   */
  public SnsLiveModule_ProvideRewardMenuTooltipPreferenceFactory(
      SnsLiveModule_ProvideSharedPreferenceFactory preferencesProvider, Provider<SnsClock> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RewardMenuTooltipPreference get() {
    // Both dependencies are resolved on every call, and a new tooltip preference is returned each
    // time. No instance is reused.
    return new RewardMenuTooltipPreference(preferencesProvider.get(), clockProvider.get());
  }
}
