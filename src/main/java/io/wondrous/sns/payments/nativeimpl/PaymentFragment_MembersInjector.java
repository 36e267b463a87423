/*
 * Sets the two dependencies of a PaymentFragment: the economy manager and the payments view model.
 * The constructor, or create, stores one Provider for each. injectMembers fetches each value once
 * per call and passes it to the matching static inject method, which writes the fragment field
 * directly. Unlike the IAP and PayPal injectors, it sets no data-source factory.
 */
package io.wondrous.sns.payments.nativeimpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsEconomyManager;
import javax.inject.Provider;

@QualifierMetadata({})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<PaymentsViewModel> viewModelProvider;

  public PaymentFragment_MembersInjector(Provider<SnsEconomyManager> economyManagerProvider, Provider<PaymentsViewModel> viewModelProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PaymentFragment> create(Provider<SnsEconomyManager> economyManagerProvider, Provider<PaymentsViewModel> viewModelProvider) {
    return new PaymentFragment_MembersInjector(economyManagerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // The economy manager is set before the view model. Each call asks both Providers afresh.
    injectEconomyManager(instance, economyManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectEconomyManager(PaymentFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  public static void injectViewModel(PaymentFragment instance, PaymentsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
