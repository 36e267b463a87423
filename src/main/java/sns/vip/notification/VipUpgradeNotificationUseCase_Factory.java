package sns.vip.notification;

import io.wondrous.sns.data.VipRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipUpgradeNotificationUseCase_Factory implements Factory {
  public final Provider<VipRepository> vipRepositoryProvider;

  /**
   * Held as the concrete dialog use-case factory rather than a typed Provider, so its Object
   * result needs the cast below.
   */
  public final VipNotificationDialogUseCase_Factory notificationDialogUseCaseProvider;

  public VipUpgradeNotificationUseCase_Factory(Provider<VipRepository> vipRepositoryProvider,
      VipNotificationDialogUseCase_Factory notificationDialogUseCaseProvider) {
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.notificationDialogUseCaseProvider = notificationDialogUseCaseProvider;
  }

  @Override
  public final Object get() {
    VipRepository vipRepository = vipRepositoryProvider.get();
    // Every get() builds a fresh dialog use case, with its own preferences and profile lookups.
    VipNotificationDialogUseCase useCase = (VipNotificationDialogUseCase) notificationDialogUseCaseProvider.get();
    return new VipUpgradeNotificationUseCase(vipRepository, useCase);
  }
}
