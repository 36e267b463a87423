/*
 * Dagger members injector that gives GooglePaymentFragment its economy manager, payments view
 * model and data-source factory. create wraps the three providers. injectMembers resolves them in
 * that order, one get per provider on each injection, and assigns each value through a public
 * static setter that writes the fragment's package-visible field.
 */
package io.wondrous.sns.payments.google;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.payments.nativeimpl.PaymentsDataSource;
import io.wondrous.sns.payments.nativeimpl.PaymentsViewModel;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GooglePaymentFragment_MembersInjector implements MembersInjector<GooglePaymentFragment> {
  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<PaymentsViewModel> viewModelProvider;

  /**
   * The Google screen is injected with the same PaymentsDataSource.CreditCardFactory type as the
   * credit-card fragment.
   */
  private final Provider<PaymentsDataSource.CreditCardFactory> factoryProvider;

  public GooglePaymentFragment_MembersInjector(Provider<SnsEconomyManager> economyManagerProvider, Provider<PaymentsViewModel> viewModelProvider, Provider<PaymentsDataSource.CreditCardFactory> factoryProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GooglePaymentFragment> create(Provider<SnsEconomyManager> economyManagerProvider, Provider<PaymentsViewModel> viewModelProvider, Provider<PaymentsDataSource.CreditCardFactory> factoryProvider) {
    return new GooglePaymentFragment_MembersInjector(economyManagerProvider, viewModelProvider, factoryProvider);
  }

  @Override
  public void injectMembers(GooglePaymentFragment instance) {
    // A provider that throws stops the sequence: fields assigned earlier stay set and the later
    // ones are left untouched.
    injectEconomyManager(instance, economyManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectEconomyManager(GooglePaymentFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  public static void injectViewModel(GooglePaymentFragment instance, PaymentsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The static setters allow generated component code to assign an already resolved value without
   * an injector instance.
   */
  public static void injectFactory(GooglePaymentFragment instance, PaymentsDataSource.CreditCardFactory factory) {
    instance.factory = factory;
  }
}
