/*
 * Builds TmgPaymentsRepository for Dagger from ten providers. They cover the payments API, the
 * economy settings, the converter, configuration, image density size, product cache invalidation,
 * the application lifecycle owner, sale updates, and the inventory and profile repositories. The
 * constructor stores the providers untouched. get() resolves each one once and passes the values
 * to newInstance, which calls the repository constructor, while create is the static way to obtain
 * the factory. Argument order is the same in all four parameter lists.
 */
package io.wondrous.sns.data;

import androidx.lifecycle.LifecycleOwner;

import io.wondrous.sns.api.tmg.common.TmgDpiSize;
import io.wondrous.sns.api.tmg.payments.TmgPaymentsApi;
import io.wondrous.sns.data.economy.TmgPaymentProductsCacheInvalidation;
import io.wondrous.sns.data.payment.TmgPaymentSaleUpdates;
import io.wondrous.sns.data.tmg.converter.TmgConverter;
import io.wondrous.sns.economy.SnsEconomy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgPaymentsRepository_Factory implements Factory<TmgPaymentsRepository> {
  private final Provider<TmgPaymentsApi> paymentsApiProvider;

  private final Provider<SnsEconomy> snsEconomyProvider;

  private final Provider<TmgConverter> converterProvider;

  /**
   * Provides the ConfigRepository under the shorter name configProvider; the repository receives
   * it as config.
   */
  private final Provider<ConfigRepository> configProvider;

  /**
   * Several field names describe roles rather than types: imageSizeProvider supplies a TmgDpiSize,
   * invalidationProvider a TmgPaymentProductsCacheInvalidation and applicationLifecycleProvider a
   * LifecycleOwner.
   */
  private final Provider<TmgDpiSize> imageSizeProvider;

  private final Provider<TmgPaymentProductsCacheInvalidation> invalidationProvider;

  /**
   * The LifecycleOwner handed over is whatever this provider is bound to; this class does not
   * check which owner it is.
   */
  private final Provider<LifecycleOwner> applicationLifecycleProvider;

  private final Provider<TmgPaymentSaleUpdates> paymentSaleUpdatesProvider;

  /**
   * Inventory and profile repositories are themselves injected, so resolving them in get() may
   * construct them before the payments repository.
   */
  private final Provider<InventoryRepository> inventoryRepositoryProvider;

  private final Provider<SnsProfileRepository> profileRepositoryProvider;

  public TmgPaymentsRepository_Factory(Provider<TmgPaymentsApi> paymentsApiProvider,
      Provider<SnsEconomy> snsEconomyProvider, Provider<TmgConverter> converterProvider,
      Provider<ConfigRepository> configProvider, Provider<TmgDpiSize> imageSizeProvider,
      Provider<TmgPaymentProductsCacheInvalidation> invalidationProvider,
      Provider<LifecycleOwner> applicationLifecycleProvider,
      Provider<TmgPaymentSaleUpdates> paymentSaleUpdatesProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    this.paymentsApiProvider = paymentsApiProvider;
    this.snsEconomyProvider = snsEconomyProvider;
    this.converterProvider = converterProvider;
    this.configProvider = configProvider;
    this.imageSizeProvider = imageSizeProvider;
    this.invalidationProvider = invalidationProvider;
    this.applicationLifecycleProvider = applicationLifecycleProvider;
    this.paymentSaleUpdatesProvider = paymentSaleUpdatesProvider;
    this.inventoryRepositoryProvider = inventoryRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public TmgPaymentsRepository get() {
    // Ten provider calls run left to right in constructor order, one each per call. If any throws,
    // no repository is created; otherwise a new one is returned.
    return newInstance(paymentsApiProvider.get(), snsEconomyProvider.get(), converterProvider.get(), configProvider.get(), imageSizeProvider.get(), invalidationProvider.get(), applicationLifecycleProvider.get(), paymentSaleUpdatesProvider.get(), inventoryRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static TmgPaymentsRepository_Factory create(
      Provider<TmgPaymentsApi> paymentsApiProvider, Provider<SnsEconomy> snsEconomyProvider,
      Provider<TmgConverter> converterProvider, Provider<ConfigRepository> configProvider,
      Provider<TmgDpiSize> imageSizeProvider,
      Provider<TmgPaymentProductsCacheInvalidation> invalidationProvider,
      Provider<LifecycleOwner> applicationLifecycleProvider,
      Provider<TmgPaymentSaleUpdates> paymentSaleUpdatesProvider,
      Provider<InventoryRepository> inventoryRepositoryProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider) {
    return new TmgPaymentsRepository_Factory(paymentsApiProvider, snsEconomyProvider, converterProvider, configProvider, imageSizeProvider, invalidationProvider, applicationLifecycleProvider, paymentSaleUpdatesProvider, inventoryRepositoryProvider, profileRepositoryProvider);
  }

  public static TmgPaymentsRepository newInstance(TmgPaymentsApi paymentsApi,
      SnsEconomy snsEconomy, TmgConverter converter, ConfigRepository config, TmgDpiSize imageSize,
      TmgPaymentProductsCacheInvalidation invalidation, LifecycleOwner applicationLifecycle,
      TmgPaymentSaleUpdates paymentSaleUpdates, InventoryRepository inventoryRepository,
      SnsProfileRepository profileRepository) {
    // Passes the ten values through unchanged, letting a caller that already holds them build the
    // repository without providers.
    return new TmgPaymentsRepository(paymentsApi, snsEconomy, converter, config, imageSize, invalidation, applicationLifecycle, paymentSaleUpdates, inventoryRepository, profileRepository);
  }
}
