/*
 * Dagger factory that builds a new VipProgressViewModel from the config and VIP repositories, a
 * clock and a view type. It pulls each of these from its provider on every get() call, so the
 * model's lifetime is governed by how each provider is scoped.
 */
package sns.vip.progress;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.VipRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.vip.data.VipViewType;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipProgressViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<VipRepository> vipRepositoryProvider;

  public final Provider<SnsClock> clockProvider;

  public final Provider<VipViewType> viewTypeProvider;

  /**
   * The view type source is the panel module factory, which always supplies VipViewType.RECHARGE,
   * so every model built here gets that type.
   */
  public VipProgressViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<VipRepository> vipRepositoryProvider, Provider<SnsClock> clockProvider,
      VipProgressPanelModule_ProvideVipViewTypeFactory viewTypeProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.clockProvider = clockProvider;
    this.viewTypeProvider = viewTypeProvider;
  }

  @Override
  public final Object get() {
    // Dependencies are fetched in the same order the view model constructor takes them: config,
    // VIP repository, clock, then view type.
    ConfigRepository configRepository = configRepositoryProvider.get();
    VipRepository vipRepository = vipRepositoryProvider.get();
    SnsClock clock = clockProvider.get();
    VipViewType viewType = viewTypeProvider.get();
    return new VipProgressViewModel(configRepository, vipRepository, clock, viewType);
  }
}
