/*
 * Builds a VipSettingsViewModel on each get from five inputs. The config, profile and SNS profile
 * repositories come from generic providers, while a broadcast id and default badge settings come
 * from two specific module factory classes. Each get calls every provider once and passes the
 * results to the constructor in declaration order, with no caching.
 */
package sns.vip.settings;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.vip.data.SnsVipBadgeSettings;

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
public final class VipSettingsViewModel_Factory implements Factory<VipSettingsViewModel> {
  public final Provider<ConfigRepository> configProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  // This is held as the concrete factory type rather than a typed Provider, so its result is cast
  // to String in get.
  public final VipSettingsModule_ProvidesBroadcastIdFactory broadcastIdProvider;

  public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

  public final VipSettingsModule_ProvidesVipSettingsFactory vipSettingsDefaultProvider;

  public VipSettingsViewModel_Factory(Provider<ConfigRepository> configProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      VipSettingsModule_ProvidesBroadcastIdFactory broadcastIdProvider,
      Provider<SnsProfileRepository> snsProfileRepositoryProvider,
      VipSettingsModule_ProvidesVipSettingsFactory vipSettingsDefaultProvider) {
    this.configProvider = configProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.broadcastIdProvider = broadcastIdProvider;
    this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
    this.vipSettingsDefaultProvider = vipSettingsDefaultProvider;
  }

  // The casts to String and SnsVipBadgeSettings throw ClassCastException if those factories return
  // another type; a null result passes a cast unchanged.
  @Override
  public final VipSettingsViewModel get() {
    return new VipSettingsViewModel(configProvider.get(), profileRepositoryProvider.get(), (String) broadcastIdProvider.get(), snsProfileRepositoryProvider.get(), (SnsVipBadgeSettings) vipSettingsDefaultProvider.get());
  }
}
