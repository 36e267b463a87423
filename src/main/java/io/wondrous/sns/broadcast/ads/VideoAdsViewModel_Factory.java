/*
 * Wires seven dependencies into a new VideoAdsViewModel on every get(). Three repositories and a
 * plugin broadcast user role come from providers, while the timer use case, completed-time
 * preference and tracker come from the concrete ads factories in this package. Because those
 * factories construct fresh objects each time, every view model receives its own use case and
 * tracker rather than shared ones.
 */
package io.wondrous.sns.broadcast.ads;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.InventoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.broadcast.SnsPluginBroadcastUserRole;
import sns.live.broadcast.SnsPluginBroadcastUserRole_Factory;
import sns.live.subs.data.SubscriptionsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoAdsViewModel_Factory implements Factory {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<InventoryRepository> inventoryProvider;

  public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public final Provider<SnsPluginBroadcastUserRole> pluginBroadcastUserRoleProvider;

  /**
   * Held as concrete factory classes, not Providers, so their Object results are cast in get().
   */
  public final VideoAdsTimerUseCase_Factory adsTimerUseCaseProvider;

  public final VideoAdCompletedTimePreference_Factory adCompletedTimePrefProvider;

  public final VideoAdsTracker_Factory videoAdsTrackerProvider;

  public VideoAdsViewModel_Factory(Provider configRepositoryProvider,
      Provider inventoryProvider,
      Provider subscriptionsRepositoryProvider,
      SnsPluginBroadcastUserRole_Factory pluginBroadcastUserRoleProvider,
      VideoAdsTimerUseCase_Factory adsTimerUseCaseProvider,
      VideoAdCompletedTimePreference_Factory adCompletedTimePrefProvider,
      VideoAdsTracker_Factory videoAdsTrackerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.inventoryProvider = inventoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.pluginBroadcastUserRoleProvider = pluginBroadcastUserRoleProvider;
    this.adsTimerUseCaseProvider = adsTimerUseCaseProvider;
    this.adCompletedTimePrefProvider = adCompletedTimePrefProvider;
    this.videoAdsTrackerProvider = videoAdsTrackerProvider;
  }

  @Override
  public final Object get() {
    // Counting nested calls, one get() creates four VideoAdCompletedTimePreference objects: one
    // passed directly, two inside the use case (its own and its tracker's) and one inside the
    // separate tracker. Any state they share must come from what the preferences provider
    // supplies.
    return new VideoAdsViewModel(configRepositoryProvider.get(), inventoryProvider.get(), subscriptionsRepositoryProvider.get(), pluginBroadcastUserRoleProvider.get(), (VideoAdsTimerUseCase) adsTimerUseCaseProvider.get(), (VideoAdCompletedTimePreference) adCompletedTimePrefProvider.get(), (VideoAdsTracker) videoAdsTrackerProvider.get());
  }
}
