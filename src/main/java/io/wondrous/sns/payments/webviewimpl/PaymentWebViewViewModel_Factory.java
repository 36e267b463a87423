/*
 * Builds a PaymentWebViewViewModel from five inputs: the config repository, the economy, the OAuth
 * manager, the economy manager and a payment type. The constructor stores four raw Providers and
 * the web-view module's payment-type factory. Each get call fetches all five values once, in
 * constructor order, and passes them to the view model. Nothing is cached, so every call builds a
 * new view model.
 */
package io.wondrous.sns.payments.webviewimpl;

import io.wondrous.sns.OAuthManager;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.model.payments.PaymentType;
import io.wondrous.sns.economy.SnsEconomy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PaymentWebViewViewModel_Factory implements Factory<PaymentWebViewViewModel> {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsEconomy> snsEconomyProvider;

  public final Provider<OAuthManager> oAuthManagerProvider;

  public final Provider<SnsEconomyManager> economyManagerProvider;

  // Unlike the other four, this is typed as the concrete payment-type factory, so only that
  // factory can supply the type.
  public final PaymentWebViewModule_ProvidesPaymentTypeFactory paymentTypeProvider;

  // The four Providers come in raw, and the unchecked suppression lets them be assigned to the
  // typed fields.
  public PaymentWebViewViewModel_Factory(Provider configRepositoryProvider,
      Provider snsEconomyProvider, Provider oAuthManagerProvider,
      Provider economyManagerProvider,
      PaymentWebViewModule_ProvidesPaymentTypeFactory paymentTypeProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.snsEconomyProvider = snsEconomyProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
    this.economyManagerProvider = economyManagerProvider;
    this.paymentTypeProvider = paymentTypeProvider;
  }

  @Override
  public PaymentWebViewViewModel get() {
    ConfigRepository configRepository = configRepositoryProvider.get();
    SnsEconomy economy = snsEconomyProvider.get();
    OAuthManager oAuthManager = oAuthManagerProvider.get();
    SnsEconomyManager snsEconomyManager = economyManagerProvider.get();
    // The cast shows that this factory's get is not declared to return PaymentType. A value of any
    // other type would throw ClassCastException here, after the other four have already been
    // fetched.
    PaymentType paymentType = (PaymentType) paymentTypeProvider.get();
    return new PaymentWebViewViewModel(configRepository, economy, oAuthManager, snsEconomyManager, paymentType);
  }
}
