/*
 * Builds a VipProgressSettingsPageViewModel on each get by pulling a config repository, a VIP
 * repository, a clock and a view type from four providers, then passing them to its constructor in
 * that order.
 */
package sns.vip.settings;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.VipRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class VipProgressSettingsPageViewModel_Factory implements Factory<VipProgressSettingsPageViewModel> {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<VipRepository> vipRepositoryProvider;

  public final Provider<SnsClock> clockProvider;

  public final Provider<VipViewType> viewTypeProvider;

  // The view type must come from VipSettingsModule_ProvideVipSettingViewTypeFactory. That class is
  // final and its get returns VipViewType.SETTINGS, so every model built here receives SETTINGS.
  public VipProgressSettingsPageViewModel_Factory(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<VipRepository> vipRepositoryProvider, Provider<SnsClock> clockProvider,
      VipSettingsModule_ProvideVipSettingViewTypeFactory viewTypeProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.clockProvider = clockProvider;
    this.viewTypeProvider = viewTypeProvider;
  }

  // Nothing is cached: each call creates a new view model and calls every provider once.
  @Override
  public final VipProgressSettingsPageViewModel get() {
    return new VipProgressSettingsPageViewModel(configRepositoryProvider.get(), vipRepositoryProvider.get(), clockProvider.get(), viewTypeProvider.get());
  }
}
