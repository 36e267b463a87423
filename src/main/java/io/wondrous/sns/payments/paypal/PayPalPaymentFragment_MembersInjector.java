/*
 * Sets the three dependencies of a PayPalPaymentFragment: the economy manager, the payments view
 * model and the PayPal data-source factory. The constructor, or the static create method, stores
 * one Provider for each. injectMembers fetches each value once per call and hands it to the
 * matching static inject method, which writes the fragment field directly. The static inject
 * methods can also set a single field without a Provider.
 */
package io.wondrous.sns.payments.paypal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.payments.nativeimpl.PaymentsDataSource;
import io.wondrous.sns.payments.nativeimpl.PaymentsViewModel;
import javax.inject.Provider;

@QualifierMetadata({})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PayPalPaymentFragment_MembersInjector implements MembersInjector<PayPalPaymentFragment> {
  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<PaymentsViewModel> viewModelProvider;

  // Holds the PayPal data-source factory, in the place where the IAP injector holds the IAP one.
  private final Provider<PaymentsDataSource.PaypalFactory> factoryProvider;

  public PayPalPaymentFragment_MembersInjector(Provider<SnsEconomyManager> economyManagerProvider, Provider<PaymentsViewModel> viewModelProvider, Provider<PaymentsDataSource.PaypalFactory> factoryProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<PayPalPaymentFragment> create(Provider<SnsEconomyManager> economyManagerProvider, Provider<PaymentsViewModel> viewModelProvider, Provider<PaymentsDataSource.PaypalFactory> factoryProvider) {
    return new PayPalPaymentFragment_MembersInjector(economyManagerProvider, viewModelProvider, factoryProvider);
  }

  @Override
  public void injectMembers(PayPalPaymentFragment instance) {
    // The order is economy manager, then view model, then data-source factory. Each Provider is
    // asked anew on every call.
    injectEconomyManager(instance, economyManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectEconomyManager(PayPalPaymentFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  public static void injectViewModel(PayPalPaymentFragment instance, PaymentsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFactory(PayPalPaymentFragment instance, PaymentsDataSource.PaypalFactory factory) {
    instance.factory = factory;
  }
}
