/*
 * Dagger members injector that fills five fields of RechargeAccountFragment, from its economy
 * manager through its payment screen factory. The component passes one provider per field to
 * create. Each injectMembers call then calls get on every provider in a fixed order and hands each
 * value to a public static setter, which writes the fragment's package-visible field. The
 * providers are shared state held for the injector's lifetime and are never resolved before
 * injection.
 */
package io.wondrous.sns.payments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.economy.EconomyViewModel;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RechargeAccountFragment_MembersInjector implements MembersInjector<RechargeAccountFragment> {
  private final Provider<SnsEconomyManager> economyManagerProvider;

  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  private final Provider<EconomyViewModel> economyViewModelProvider;

  private final Provider<RechargeAccountViewModel> rechargeAccountViewModelProvider;

  private final Provider<DefaultPaymentScreenFactory> paymentScreenFactoryProvider;

  /**
   * Only the providers are stored here; no dependency is created until injectMembers runs.
   */
  public RechargeAccountFragment_MembersInjector(Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<EconomyViewModel> economyViewModelProvider, Provider<RechargeAccountViewModel> rechargeAccountViewModelProvider, Provider<DefaultPaymentScreenFactory> paymentScreenFactoryProvider) {
    this.economyManagerProvider = economyManagerProvider;
    this.appSpecificsProvider = appSpecificsProvider;
    this.economyViewModelProvider = economyViewModelProvider;
    this.rechargeAccountViewModelProvider = rechargeAccountViewModelProvider;
    this.paymentScreenFactoryProvider = paymentScreenFactoryProvider;
  }

  public static MembersInjector<RechargeAccountFragment> create(Provider<SnsEconomyManager> economyManagerProvider, Provider<SnsAppSpecifics> appSpecificsProvider, Provider<EconomyViewModel> economyViewModelProvider, Provider<RechargeAccountViewModel> rechargeAccountViewModelProvider, Provider<DefaultPaymentScreenFactory> paymentScreenFactoryProvider) {
    return new RechargeAccountFragment_MembersInjector(economyManagerProvider, appSpecificsProvider, economyViewModelProvider, rechargeAccountViewModelProvider, paymentScreenFactoryProvider);
  }

  @Override
  public void injectMembers(RechargeAccountFragment instance) {
    // One get per field, in declaration order. If a provider throws, for example the third, the
    // economy manager and app specifics are already set and the two view models and the screen
    // factory are left unassigned.
    injectEconomyManager(instance, economyManagerProvider.get());
    injectAppSpecifics(instance, appSpecificsProvider.get());
    injectEconomyViewModel(instance, economyViewModelProvider.get());
    injectRechargeAccountViewModel(instance, rechargeAccountViewModelProvider.get());
    injectPaymentScreenFactory(instance, paymentScreenFactoryProvider.get());
  }

  /**
   * Each static setter lets the component assign a value it has already resolved, without building
   * this injector or calling its providers.
   */
  public static void injectEconomyManager(RechargeAccountFragment instance, SnsEconomyManager economyManager) {
    instance.economyManager = economyManager;
  }

  public static void injectAppSpecifics(RechargeAccountFragment instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }

  public static void injectEconomyViewModel(RechargeAccountFragment instance, EconomyViewModel economyViewModel) {
    instance.economyViewModel = economyViewModel;
  }

  public static void injectRechargeAccountViewModel(RechargeAccountFragment instance, RechargeAccountViewModel rechargeAccountViewModel) {
    instance.rechargeAccountViewModel = rechargeAccountViewModel;
  }

  /**
   * The parameter is the concrete DefaultPaymentScreenFactory, so the binding has to supply that
   * class itself.
   */
  public static void injectPaymentScreenFactory(RechargeAccountFragment instance, DefaultPaymentScreenFactory paymentScreenFactory) {
    instance.paymentScreenFactory = paymentScreenFactory;
  }
}
