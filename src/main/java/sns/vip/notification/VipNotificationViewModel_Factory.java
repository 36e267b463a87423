package sns.vip.notification;

import io.wondrous.sns.data.ConfigRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
    // The repository is fetched on each get(), not captured when the factory is constructed.
    ConfigRepository configRepository = configProvider.get();
    return new VipNotificationViewModel(configRepository);
  }
}
