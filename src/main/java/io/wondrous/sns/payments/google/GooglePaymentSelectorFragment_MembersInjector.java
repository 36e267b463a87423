/*
 * Dagger members injector that sets only the economy manager on GooglePaymentSelectorFragment.
 * create wraps the single provider, and each injectMembers call assigns one freshly resolved
 * value.
 */
package io.wondrous.sns.payments.google;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsEconomyManager;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GooglePaymentSelectorFragment_MembersInjector implements MembersInjector<GooglePaymentSelectorFragment> {
  private final Provider<SnsEconomyManager> economyManagerProvider;

  public GooglePaymentSelectorFragment_MembersInjector(Provider<SnsEconomyManager> economyManagerProvider) {
    this.economyManagerProvider = economyManagerProvider;
  }

  public static MembersInjector<GooglePaymentSelectorFragment> create(Provider<SnsEconomyManager> economyManagerProvider) {
    return new GooglePaymentSelectorFragment_MembersInjector(economyManagerProvider);
  }

  @Override
  public void injectMembers(GooglePaymentSelectorFragment instance) {
    // get runs again on every injection, so whether fragments share one economy manager depends on
    // the provider's binding scope.
    injectEconomyManager(instance, economyManagerProvider.get());
  }

  /**
   * Public and static so generated component code can set the field directly from a value it
   * already holds.
   */
  public static void injectEconomyManager(GooglePaymentSelectorFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }
}
