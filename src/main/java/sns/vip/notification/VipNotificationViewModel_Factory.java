/*
 * Dagger factory that creates a new VipNotificationViewModel on each get() call. It passes in the
 * ConfigRepository taken from the provider supplied at construction.
 */
package sns.vip.notification;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipNotificationViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configProvider;

  public VipNotificationViewModel_Factory(Provider<ConfigRepository> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    ConfigRepository configRepository = configProvider.get();
    return new VipNotificationViewModel(configRepository);
  }
}
