/*
 * Dagger members injector that gives CreditCardPaymentFragment its economy manager, payments view
 * model and credit-card data-source factory. create wraps the three providers. injectMembers
 * resolves them in that order, one get per provider on each injection, and assigns each value
 * through a public static setter that writes the fragment's package-visible field.
 */
package io.wondrous.sns.payments.creditcard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.payments.nativeimpl.PaymentsDataSource;
import io.wondrous.sns.payments.nativeimpl.PaymentsViewModel;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CreditCardPaymentFragment_MembersInjector implements MembersInjector<CreditCardPaymentFragment> {
  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<PaymentsViewModel> viewModelProvider;

  /**
   * Supplies PaymentsDataSource's nested CreditCardFactory, the same binding type that the Google
   * payment fragment's injector takes.
   */
  private final Provider<PaymentsDataSource.CreditCardFactory> factoryProvider;

  public CreditCardPaymentFragment_MembersInjector(Provider<SnsEconomyManager> economyManagerProvider, Provider<PaymentsViewModel> viewModelProvider, Provider<PaymentsDataSource.CreditCardFactory> factoryProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CreditCardPaymentFragment> create(Provider<SnsEconomyManager> economyManagerProvider, Provider<PaymentsViewModel> viewModelProvider, Provider<PaymentsDataSource.CreditCardFactory> factoryProvider) {
    return new CreditCardPaymentFragment_MembersInjector(economyManagerProvider, viewModelProvider, factoryProvider);
  }

  @Override
  public void injectMembers(CreditCardPaymentFragment instance) {
    // If a later get throws, the fields assigned by the earlier steps stay set and the rest remain
    // unassigned.
    injectEconomyManager(instance, economyManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectEconomyManager(CreditCardPaymentFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  /**
   * The static setters let the component inject a value it has already resolved, bypassing this
   * injector's providers.
   */
  public static void injectViewModel(CreditCardPaymentFragment instance, PaymentsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFactory(CreditCardPaymentFragment instance, PaymentsDataSource.CreditCardFactory factory) {
    instance.factory = factory;
  }
}
