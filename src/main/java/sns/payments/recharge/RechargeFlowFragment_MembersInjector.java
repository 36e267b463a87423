/*
 * Fills the image loader, payment product updates factory and purchase flow factory fields of a
 * RechargeFlowFragment. injectMembers() pulls one value from each of three providers given to the
 * constructor or to create(). The static inject methods perform the individual field writes and
 * can be called on their own with values already resolved elsewhere.
 */
package sns.payments.recharge;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import sns.payments.data.PaymentProductUpdatesUseCase;
import sns.payments.purchase.PurchaseFlowFragmentFactory;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of RechargeFlowFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class RechargeFlowFragment_MembersInjector implements MembersInjector<RechargeFlowFragment> {
  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<PaymentProductUpdatesUseCase.Factory> productUpdatesFactoryProvider;

  private final Provider<PurchaseFlowFragmentFactory> purchaseFlowFactoryProvider;

  /**
   * Stores the providers without calling them; resolution waits until injectMembers().
   */
  public RechargeFlowFragment_MembersInjector(Provider<SnsImageLoader> imageLoaderProvider, Provider<PaymentProductUpdatesUseCase.Factory> productUpdatesFactoryProvider, Provider<PurchaseFlowFragmentFactory> purchaseFlowFactoryProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.productUpdatesFactoryProvider = productUpdatesFactoryProvider;
    this.purchaseFlowFactoryProvider = purchaseFlowFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<RechargeFlowFragment> create(Provider<SnsImageLoader> imageLoaderProvider, Provider<PaymentProductUpdatesUseCase.Factory> productUpdatesFactoryProvider, Provider<PurchaseFlowFragmentFactory> purchaseFlowFactoryProvider) {
    return new RechargeFlowFragment_MembersInjector(imageLoaderProvider, productUpdatesFactoryProvider, purchaseFlowFactoryProvider);
  }

  /**
   * Resolves the three providers in field order, image loader first, each once per call; if one
   * throws, the fields after it keep their previous values.
   */
  @Override
  public void injectMembers(RechargeFlowFragment instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectProductUpdatesFactory(instance, productUpdatesFactoryProvider.get());
    injectPurchaseFlowFactory(instance, purchaseFlowFactoryProvider.get());
  }

  /**
   * Direct field writes with no null check, so a null value is stored as is.
   */
  public static void injectImageLoader(RechargeFlowFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectProductUpdatesFactory(RechargeFlowFragment instance, PaymentProductUpdatesUseCase.Factory productUpdatesFactory) {
    instance.productUpdatesFactory = productUpdatesFactory;
  }

  public static void injectPurchaseFlowFactory(RechargeFlowFragment instance, PurchaseFlowFragmentFactory purchaseFlowFactory) {
    instance.purchaseFlowFactory = purchaseFlowFactory;
  }
}
