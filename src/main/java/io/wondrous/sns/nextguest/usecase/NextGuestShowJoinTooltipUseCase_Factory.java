/*
 * Builds a NextGuestShowJoinTooltipUseCase from a ConfigRepository and a
 * NextGuestJoinTooltipPreference each time get() is called. The repository comes through a typed
 * Provider. The tooltip preference comes from its concrete factory, whose get() yields Object.
 */
package io.wondrous.sns.nextguest.usecase;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.nextguest.NextGuestJoinTooltipPreference;
import io.wondrous.sns.nextguest.NextGuestJoinTooltipPreference_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NextGuestShowJoinTooltipUseCase_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final NextGuestJoinTooltipPreference_Factory tooltipPreferenceProvider;

  public NextGuestShowJoinTooltipUseCase_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      NextGuestJoinTooltipPreference_Factory tooltipPreferenceProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.tooltipPreferenceProvider = tooltipPreferenceProvider;
  }

  @Override
  public final Object get() {
    // The repository is fetched first, then the tooltip preference. If the first request throws,
    // the preference factory is never asked.
    return new NextGuestShowJoinTooltipUseCase(configRepositoryProvider.get(), (NextGuestJoinTooltipPreference) tooltipPreferenceProvider.get());
  }
}
