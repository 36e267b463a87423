/*
 * Builds the recharge flow's Dagger graph in two levels. A Builder collects a data component, a
 * purchase flow factory, a product updates factory, an image loader and an optional logger, checks
 * the required ones and creates RechargeFlowComponentImpl. That component wraps the data
 * component's config and economy lookups as providers and turns the possibly null logger into a
 * provider. fragmentComponent() hands out a factory whose create() makes a per-fragment component,
 * which builds a RechargeConfigViewModel_Factory from the parent's providers and, in inject(),
 * fills a fragment's Dependencies with the logger and the view model.
 */
package sns.payments.recharge;

import com.selvetor.di.viewmodel.TypedViewModelFactory;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.di.SnsDataComponent;
import io.wondrous.sns.economy.RechargeConfigViewModel;
import io.wondrous.sns.economy.RechargeConfigViewModel_Factory;
import io.wondrous.sns.economy.SnsEconomy;
import io.wondrous.sns.logger.SnsLogger;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sns.payments.data.PaymentProductUpdatesPluginFactory;
import sns.payments.data.PaymentProductUpdatesUseCase;
import sns.payments.purchase.PurchaseFlowFragmentFactory;
import sns.payments.purchase.internal.PurchaseFlowPluginFragmentFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerRechargeFlowComponent {
  // Private, so instances come only through builder().
  private DaggerRechargeFlowComponent() {
  }

  // Returns a fresh Builder on each call; builders share no state.
  public static RechargeFlowComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements RechargeFlowComponent.Builder {
    /**
     * Optional: build() never checks it, so it may stay null and is later replaced by the no-op
     * logger.
     */
    @Nullable
    public SnsLogger logger;

    /**
     * Required, like the next three fields: build() rejects any of them left null.
     */
    public SnsDataComponent snsDataComponent;

    public PurchaseFlowPluginFragmentFactory purchaseFlowFactory;

    public PaymentProductUpdatesPluginFactory paymentProductUpdates;

    public SnsImageLoader imageLoader;

    @Override
    public final RechargeFlowComponent.Builder logger(@Nullable SnsLogger logger) {
      this.logger = logger;
      return this;
    }

    @Override
    public final RechargeFlowComponent.Builder dataComponent(SnsDataComponent snsDataComponent) {
      // null check
      snsDataComponent.getClass();
      this.snsDataComponent = snsDataComponent;
      return this;
    }

    /**
     * No null check here, unlike dataComponent(); a missing or null value is caught only when
     * build() runs.
     */
    @Override
    public final RechargeFlowComponent.Builder purchaseFlowFactory(
        PurchaseFlowPluginFragmentFactory purchaseFlowFactory) {
      this.purchaseFlowFactory = purchaseFlowFactory;
      return this;
    }

    @Override
    public final RechargeFlowComponent.Builder paymentProductUpdates(
        PaymentProductUpdatesPluginFactory paymentProductUpdates) {
      this.paymentProductUpdates = paymentProductUpdates;
      return this;
    }

    @Override
    public final RechargeFlowComponent.Builder imageLoader(SnsImageLoader imageLoader) {
      // null check
      imageLoader.getClass();
      this.imageLoader = imageLoader;
      return this;
    }

    /**
     * Checks the four required values in this order and throws IllegalStateException for the first
     * one still null; the logger passes through unchecked.
     */
    @Override
    public final RechargeFlowComponent build() {
      Preconditions.checkBuilderRequirement(snsDataComponent, SnsDataComponent.class);
      // The requirement is reported under the type the component stores, not the setter's
      // parameter type.
      Preconditions.checkBuilderRequirement(purchaseFlowFactory, PurchaseFlowFragmentFactory.class);
      Preconditions.checkBuilderRequirement(paymentProductUpdates, PaymentProductUpdatesUseCase.Factory.class);
      Preconditions.checkBuilderRequirement(imageLoader, SnsImageLoader.class);
      return new RechargeFlowComponentImpl(snsDataComponent, purchaseFlowFactory, paymentProductUpdates, logger,
          imageLoader);
    }
  }

  // Top-level component; holds the values and providers shared by every fragment component it
  // creates.
  public static final class RechargeFlowComponentImpl extends RechargeFlowComponent {
    public final PurchaseFlowFragmentFactory purchaseFlowFactory;

    public final PaymentProductUpdatesUseCase.Factory paymentProductUpdates;

    /**
     * Self reference handed to each fragment component factory so the children reach this
     * component's providers.
     */
    public final RechargeFlowComponentImpl rechargeFlowComponentImpl;

    @Nullable
    public final SnsLogger logger;

    public final SnsImageLoader imageLoader;

    /**
     * Unscoped: each get() asks the data component again rather than caching a value.
     */
    public final Provider<ConfigRepository> configProvider;

    public final Provider<SnsEconomy> snsEconomyProvider;

    public final RechargeModule_ProvidesLoggerFactory providesLoggerProvider;

    public RechargeFlowComponentImpl(SnsDataComponent snsDataComponent,
        PurchaseFlowPluginFragmentFactory purchaseFlowFactory,
        PaymentProductUpdatesPluginFactory paymentProductUpdates,
        @Nullable SnsLogger logger, SnsImageLoader imageLoader) {
      this.rechargeFlowComponentImpl = this;
      this.purchaseFlowFactory = purchaseFlowFactory;
      this.paymentProductUpdates = paymentProductUpdates;
      this.logger = logger;
      this.imageLoader = imageLoader;
      // Both providers only keep the data component; config() and snsEconomy() are called lazily
      // on each get(), not here.
      this.configProvider = new ConfigProvider(snsDataComponent);
      this.snsEconomyProvider = new SnsEconomyProvider(snsDataComponent);
      // createNullable accepts a null logger, which InstanceFactory.create would reject; the null
      // is resolved later in RechargeModule_ProvidesLoggerFactory.
      InstanceFactory loggerInstanceFactory = (InstanceFactory) InstanceFactory.createNullable(logger);
      this.providesLoggerProvider = new RechargeModule_ProvidesLoggerFactory(loggerInstanceFactory);
    }

    /**
     * Returns a new factory on each call, each pointing back to this same component.
     */
    @Override
    public final RechargeFlowFragmentComponent.Factory fragmentComponent() {
      return new RechargeFlowFragmentComponentFactory(rechargeFlowComponentImpl);
    }

    /**
     * Adapts the data component's config() to a Provider; checkNotNullFromComponent throws
     * NullPointerException if config() returns null.
     */
    public static final class ConfigProvider implements Provider {
      public final SnsDataComponent snsDataComponent;

      public ConfigProvider(SnsDataComponent snsDataComponent) {
        this.snsDataComponent = snsDataComponent;
      }

      @Override
      public final Object get() {
        ConfigRepository config = snsDataComponent.config();
        Preconditions.checkNotNullFromComponent(config);
        return config;
      }
    }

    /**
     * Same pattern as ConfigProvider, applied to snsEconomy().
     */
    public static final class SnsEconomyProvider implements Provider {
      public final SnsDataComponent snsDataComponent;

      public SnsEconomyProvider(SnsDataComponent snsDataComponent) {
        this.snsDataComponent = snsDataComponent;
      }

      @Override
      public final Object get() {
        SnsEconomy economy = snsDataComponent.snsEconomy();
        Preconditions.checkNotNullFromComponent(economy);
        return economy;
      }
    }
  }

  // Holds only the parent component; each create() call yields a separate child component for the
  // given fragment.
  public static final class RechargeFlowFragmentComponentFactory implements RechargeFlowFragmentComponent.Factory {
    public final RechargeFlowComponentImpl rechargeFlowComponentImpl;

    public RechargeFlowFragmentComponentFactory(
        RechargeFlowComponentImpl rechargeFlowComponentImpl) {
      this.rechargeFlowComponentImpl = rechargeFlowComponentImpl;
    }

    @Override
    public final RechargeFlowFragmentComponent create(RechargeFlowFragmentAbs fragment) {
      return new RechargeFlowFragmentComponentImpl(rechargeFlowComponentImpl, fragment);
    }
  }

  // Per-fragment component: keeps the fragment for the view model lookup and the parent for the
  // logger provider.
  public static final class RechargeFlowFragmentComponentImpl extends RechargeFlowFragmentComponent {
    public final RechargeFlowFragmentAbs fragment;

    public final RechargeFlowComponentImpl rechargeFlowComponentImpl;

    public final RechargeConfigViewModel_Factory rechargeConfigViewModelProvider;

    public RechargeFlowFragmentComponentImpl(RechargeFlowComponentImpl rechargeFlowComponentImpl,
        RechargeFlowFragmentAbs fragment) {
      this.rechargeFlowComponentImpl = rechargeFlowComponentImpl;
      this.fragment = fragment;
      // Wires the view model factory to the parent's config, economy and logger providers, so view
      // models for different fragments draw on the same data component.
      this.rechargeConfigViewModelProvider = new RechargeConfigViewModel_Factory(
          rechargeFlowComponentImpl.configProvider, rechargeFlowComponentImpl.snsEconomyProvider,
          rechargeFlowComponentImpl.providesLoggerProvider);
    }

    /**
     * The view model comes from the fragment's ViewModelStore (the module's provides method), made
     * by a factory for this one type on the first call.
     */
    @Override
    public final void inject(RechargeFlowFragmentAbs.Dependencies dependencies) {
      // The logger is resolved on every inject() call; when the builder got no logger, this
      // injects the no-op logger.
      RechargeFlowFragmentAbs_Dependencies_MembersInjector.injectLogger(dependencies,
          (SnsLogger) rechargeFlowComponentImpl.providesLoggerProvider.get());
      // The TypedViewModelFactory is rebuilt on each inject() call, but it always wraps the same
      // per-fragment provider created in the constructor.
      RechargeFlowFragmentAbs_Dependencies_MembersInjector.injectRechargeConfigViewModel(dependencies,
          RechargeFlowFragmentModule.INSTANCE.providesRechargeConfigViewModel(fragment,
              new TypedViewModelFactory<RechargeConfigViewModel>(rechargeConfigViewModelProvider)));
    }
  }
}
