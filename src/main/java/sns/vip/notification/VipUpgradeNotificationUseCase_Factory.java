/*
 * Dagger factory that assembles a new VipUpgradeNotificationUseCase from the VIP repository and a
 * dialog use case on each get() call.
 */
package sns.vip.notification;

import io.wondrous.sns.data.VipRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipUpgradeNotificationUseCase_Factory implements Factory {
  public final Provider<VipRepository> vipRepositoryProvider;

  /**
   * Held as the concrete dialog use case factory, so each get() here builds a fresh
   * VipNotificationDialogUseCase along with its own preferences and profile lookups.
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
    // The cast is needed because that factory's get() is declared to return Object.
    VipNotificationDialogUseCase useCase = (VipNotificationDialogUseCase) notificationDialogUseCaseProvider.get();
    return new VipUpgradeNotificationUseCase(vipRepository, useCase);
  }
}
