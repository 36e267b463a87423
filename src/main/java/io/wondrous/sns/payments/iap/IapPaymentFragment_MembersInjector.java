/*
 * Sets the three dependencies of an IapPaymentFragment: the economy manager, the payments view
 * model and the IAP data-source factory. The constructor, or the static create method, stores one
 * Provider per dependency. injectMembers asks each Provider once and hands the result to the
 * matching static inject method, which assigns the fragment field directly. The static inject
 * methods can also be called alone to set one field without going through a Provider.
 */
package io.wondrous.sns.payments.iap;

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
public final class IapPaymentFragment_MembersInjector implements MembersInjector<IapPaymentFragment> {
  // One Provider per fragment field, all final and set only in the constructor.
  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<PaymentsViewModel> viewModelProvider;

  private final Provider<PaymentsDataSource.IapFactory> factoryProvider;

  public IapPaymentFragment_MembersInjector(Provider<SnsEconomyManager> economyManagerProvider, Provider<PaymentsViewModel> viewModelProvider, Provider<PaymentsDataSource.IapFactory> factoryProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<IapPaymentFragment> create(Provider<SnsEconomyManager> economyManagerProvider, Provider<PaymentsViewModel> viewModelProvider, Provider<PaymentsDataSource.IapFactory> factoryProvider) {
    return new IapPaymentFragment_MembersInjector(economyManagerProvider, viewModelProvider, factoryProvider);
  }

  @Override
  public void injectMembers(IapPaymentFragment instance) {
    // Every injectMembers call asks each Provider again, so whether fragments share an object or
    // get fresh ones depends on the Provider, not on this class.
    injectEconomyManager(instance, economyManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  // Writes the field directly, so the fragment field must be visible to this package.
  public static void injectEconomyManager(IapPaymentFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  public static void injectViewModel(IapPaymentFragment instance, PaymentsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFactory(IapPaymentFragment instance, PaymentsDataSource.IapFactory factory) {
    instance.factory = factory;
  }
}
