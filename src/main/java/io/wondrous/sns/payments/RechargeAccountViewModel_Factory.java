/*
 * Dagger factory that builds a RechargeAccountViewModel from a config repository, the
 * last-selected payment type preference and app specifics. The preference comes from its own
 * generated factory, held directly rather than through a Provider. get resolves all three
 * dependencies on every call.
 */
package io.wondrous.sns.payments;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.payments.prefs.LastSelectedPaymentTypePreference;
import io.wondrous.sns.payments.prefs.LastSelectedPaymentTypePreference_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RechargeAccountViewModel_Factory implements Factory {

  public final Provider<ConfigRepository> configRepositoryProvider;
  /**
   * The field is typed as the concrete generated factory, and its get result is cast to the
   * preference type when the view model is built.
   */
  public final LastSelectedPaymentTypePreference_Factory lastSelectedPaymentTypePreferenceProvider;
  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  /**
   * The config and app-specifics providers arrive as raw Provider types and are assigned to the
   * typed fields by unchecked conversion.
   */
  public RechargeAccountViewModel_Factory(Provider configRepositoryProvider,
      LastSelectedPaymentTypePreference_Factory lastSelectedPaymentTypePreferenceProvider,
      Provider appSpecificsProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.lastSelectedPaymentTypePreferenceProvider = lastSelectedPaymentTypePreferenceProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  @Override
  public final Object get() {

    // Java evaluates the arguments left to right, so config is resolved first, then the
    // preference, then app specifics, and every call yields a new view model.
    return new RechargeAccountViewModel(configRepositoryProvider.get(), (LastSelectedPaymentTypePreference) lastSelectedPaymentTypePreferenceProvider.get(), appSpecificsProvider.get());
  }
}
