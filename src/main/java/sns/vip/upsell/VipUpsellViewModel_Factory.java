/*
 * Builds a VipUpsellViewModel on each get from config and VIP repositories, a clock, a view type
 * and a logger. It calls each provider once and passes the values to the constructor in that
 * order.
 */
package sns.vip.upsell;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.VipRepository;
import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.vip.data.VipViewType;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VipUpsellViewModel_Factory implements Factory<VipUpsellViewModel> {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<VipRepository> vipRepositoryProvider;

  public final Provider<SnsClock> clockProvider;

  public final Provider<VipViewType> viewTypeProvider;

  public final Provider<SnsLogger> loggerProvider;

  // The view type comes from VipUpsellModule_ProvideVipViewTypeFactory, so every model built here
  // gets VipViewType.UPSELL. The logger comes from an InstanceFactory, which returns the same
  // wrapped instance each time, so all models share one logger.
  public VipUpsellViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<VipRepository> vipRepositoryProvider, Provider<SnsClock> clockProvider,
      VipUpsellModule_ProvideVipViewTypeFactory viewTypeProvider,
      InstanceFactory<SnsLogger> loggerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.clockProvider = clockProvider;
    this.viewTypeProvider = viewTypeProvider;
    this.loggerProvider = loggerProvider;
  }

  // The repositories and clock may differ between calls, depending on how each provider is scoped.
  @Override
  public final VipUpsellViewModel get() {
    return new VipUpsellViewModel(configRepositoryProvider.get(), vipRepositoryProvider.get(), clockProvider.get(), viewTypeProvider.get(), loggerProvider.get());
  }
}
