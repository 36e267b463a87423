/*
 * Creates a ConsumablesUseSpotlightViewModel from the spotlight arguments and four repositories:
 * config, spotlights, profile and payments. Each get resolves all five inputs and builds a new
 * view model; nothing is cached here.
 */
package io.wondrous.sns.consumables.usespotlight;

import io.wondrous.sns.consumables.usespotlight.data.UseSpotlightArgs;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.PaymentsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.SpotlightsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseSpotlightViewModel_Factory implements Factory {
  /**
   * Held as the concrete module factory rather than a typed Provider, so its get returns Object
   * and the arguments need a cast.
   */
  public final ConsumablesUseSpotlightModule_ProvideSpotlightDataFactory spotlightDataProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SpotlightsRepository> spotlightsRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  /**
   * The raw Provider parameters are assigned to typed fields without a check. A provider that
   * yields the wrong type fails only when get passes its value on.
   */
  public ConsumablesUseSpotlightViewModel_Factory(
      ConsumablesUseSpotlightModule_ProvideSpotlightDataFactory spotlightDataProvider,
      Provider configRepositoryProvider,
      Provider spotlightsRepositoryProvider,
      Provider profileRepositoryProvider,
      Provider paymentsRepositoryProvider) {
    this.spotlightDataProvider = spotlightDataProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.spotlightsRepositoryProvider = spotlightsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Arguments are resolved left to right. The spotlight arguments come first, so a failure there
    // stops the call before any repository is fetched.
    return new ConsumablesUseSpotlightViewModel((UseSpotlightArgs) spotlightDataProvider.get(), configRepositoryProvider.get(), spotlightsRepositoryProvider.get(), profileRepositoryProvider.get(), paymentsRepositoryProvider.get());
  }
}
