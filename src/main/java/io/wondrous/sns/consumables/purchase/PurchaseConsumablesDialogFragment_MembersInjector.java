/*
 * Sets the purchase use case, recharge menu source and view model fields of a
 * PurchaseConsumablesDialogFragment. Providers are stored once through create() or the
 * constructor. Each injectMembers call takes one value from each provider and passes it to the
 * matching static setter. The setters write the fields directly and can be reused to set one field
 * alone.
 */
package io.wondrous.sns.consumables.purchase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.economy.RechargeMenuSource;
import javax.inject.Provider;

/**
 * Sets the @Inject members of PurchaseConsumablesDialogFragment.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseConsumablesDialogFragment_MembersInjector implements MembersInjector<PurchaseConsumablesDialogFragment> {
  private final Provider<PurchaseConsumableUseCase> purchaseUseCaseProvider;

  private final Provider<RechargeMenuSource> rechargeMenuSourceProvider;

  private final Provider<PurchaseConsumablesViewModel> viewModelProvider;

  public PurchaseConsumablesDialogFragment_MembersInjector(Provider<PurchaseConsumableUseCase> purchaseUseCaseProvider, Provider<RechargeMenuSource> rechargeMenuSourceProvider, Provider<PurchaseConsumablesViewModel> viewModelProvider) {
    this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    this.rechargeMenuSourceProvider = rechargeMenuSourceProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PurchaseConsumablesDialogFragment> create(Provider<PurchaseConsumableUseCase> purchaseUseCaseProvider, Provider<RechargeMenuSource> rechargeMenuSourceProvider, Provider<PurchaseConsumablesViewModel> viewModelProvider) {
    return new PurchaseConsumablesDialogFragment_MembersInjector(purchaseUseCaseProvider, rechargeMenuSourceProvider, viewModelProvider);
  }

  // Order is use case, recharge menu source, view model. A provider that throws leaves the later
  // fields untouched and the earlier ones already set.
  @Override
  public void injectMembers(PurchaseConsumablesDialogFragment instance) {
    injectPurchaseUseCase(instance, purchaseUseCaseProvider.get());
    injectRechargeMenuSource(instance, rechargeMenuSourceProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  // This is a direct assignment from another class, so the fragment's field cannot be private.
  // Null is stored without a check.
  public static void injectPurchaseUseCase(PurchaseConsumablesDialogFragment instance, PurchaseConsumableUseCase purchaseUseCase) {
    instance.purchaseUseCase = purchaseUseCase;
  }

  public static void injectRechargeMenuSource(PurchaseConsumablesDialogFragment instance, RechargeMenuSource rechargeMenuSource) {
    instance.rechargeMenuSource = rechargeMenuSource;
  }

  // Overwrites any earlier view model in the field.
  public static void injectViewModel(PurchaseConsumablesDialogFragment instance, PurchaseConsumablesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
