/*
 * Creates a ConsumablesUseBoostViewModel from six providers: the gift, payment and config
 * repositories, a tracker, a use-boost preference and the dialog's UseBoostArgs. The constructor
 * only stores the providers. Each get() reads every provider once, in a fixed order, and passes
 * the values to a new view model, rereading the arguments from the fragment through the args
 * factory.
 */
package io.wondrous.sns.consumables.useboost;

import io.wondrous.sns.consumables.useboost.data.UseBoostArgs;
import io.wondrous.sns.consumables.useboost.data.UseBoostPreference;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.GiftsRepository;
import io.wondrous.sns.data.PaymentsRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsumablesUseBoostViewModel_Factory implements Factory {
  /**
   * This field is kept as the concrete args factory rather than a Provider, so its get() reads
   * from the fragment held by that factory.
   */
  public final ConsumablesUseBoostModule_ProvidesActiveBoostDataFactory useBoostArgsProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<GiftsRepository> giftsRepositoryProvider;

  public final Provider<PaymentsRepository> paymentsRepositoryProvider;

  public final Provider<SnsTracker> trackerProvider;

  public final ConsumablesUseBoostModule_ProvidesUseBoostPreferencePreferenceFactory useBoostPreferenceProvider;

  /**
   * The tracker factory is taken as its concrete type and stored in the Provider<SnsTracker>
   * field. The parameter order differs from the field declarations, but each parameter is assigned
   * to its field by name.
   */
  public ConsumablesUseBoostViewModel_Factory(Provider<GiftsRepository> giftsRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      ConsumablesUseBoostModule_ProvidesUseBoostPreferencePreferenceFactory useBoostPreferenceProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      ConsumablesUseBoostModule_ProvidesActiveBoostDataFactory useBoostArgsProvider) {
    this.giftsRepositoryProvider = giftsRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.useBoostPreferenceProvider = useBoostPreferenceProvider;
    this.trackerProvider = trackerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.useBoostArgsProvider = useBoostArgsProvider;
  }

  @Override
  public Object get() {
    GiftsRepository giftsRepository = giftsRepositoryProvider.get();
    PaymentsRepository paymentsRepository = paymentsRepositoryProvider.get();
    // The two module factories are raw, so their results are cast; a value of the wrong type
    // throws ClassCastException here, and the providers after it are not read.
    UseBoostPreference useBoostPreference = (UseBoostPreference) useBoostPreferenceProvider.get();
    SnsTracker tracker = trackerProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    UseBoostArgs useBoostArgs = (UseBoostArgs) useBoostArgsProvider.get();
    return new ConsumablesUseBoostViewModel(giftsRepository, paymentsRepository, useBoostPreference, tracker, configRepository, useBoostArgs);
  }
}
