/*
 * Dagger factory that builds a new LiveFeedTabsViewModel on each get call from sixteen stored
 * providers, fifteen of which reach the constructor. The location is not fetched at build time: it
 * is handed over as a Lazy, so the view model resolves it only when it first asks for it. The
 * location and the VIP upgrade notification use case come from concrete factory classes passed to
 * the constructor, while the rest arrive as plain providers.
 */
package io.wondrous.sns.feed2;

import android.location.Location;

import com.meetme.util.time.SnsClock;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.broadcast.events.RuntimeBroadcastEventManager;
import io.wondrous.sns.data.AnnouncementRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.NextDateRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.SearchRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.di.SnsLiveModule_ProvidesLocationFactory;
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialogShowUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.vip.notification.VipUpgradeNotificationUseCase;
import sns.vip.notification.VipUpgradeNotificationUseCase_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveFeedTabsViewModel_Factory implements Factory<LiveFeedTabsViewModel> {
  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public final Provider<SnsFeatures> snsFeaturesProvider;

  public final Provider<AnnouncementRepository> announcementRepoProvider;

  public final Provider<VideoRepository> videoRepoProvider;

  public final Provider<ConfigRepository> configRepoProvider;

  // Two profile dependencies: ProfileRepository here and SnsProfileRepository in
  // profileRepositoryProvider below; each reaches the view model in its own constructor slot.
  public final Provider<ProfileRepository> profileRepoProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<InventoryRepository> inventoryRepoProvider;

  public final Provider<NextDateRepository> nextDateRepoProvider;

  // Typed Provider<Location> but filled from an SnsLiveModule_ProvidesLocationFactory, so the
  // location comes from that module factory.
  public final Provider<Location> locationProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsClock> snsClockProvider;

  // Fetched once per get call like most dependencies; this factory keeps no instance of its own
  // between calls.
  public final Provider<RuntimeBroadcastEventManager> runtimeBroadcastEventManagerProvider;

  // Filled from a VipUpgradeNotificationUseCase_Factory passed to the constructor rather than from
  // a plain provider.
  public final Provider<VipUpgradeNotificationUseCase> vipUpgradeNotificationUseCaseProvider;

  // The onboarding use case is the last constructor argument; keep it last if the constructor
  // changes.
  public final Provider<LiveOnboardingNueDialogShowUseCase> liveOnboardingUseCaseProvider;

  // Only stores the sixteen providers; no dependency is resolved when the factory itself is built.
  public LiveFeedTabsViewModel_Factory(Provider<SnsAppSpecifics> appSpecificsProvider,
      Provider<SnsFeatures> snsFeaturesProvider,
      Provider<AnnouncementRepository> announcementRepoProvider,
      Provider<VideoRepository> videoRepoProvider, Provider<ConfigRepository> configRepoProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<SnsProfileRepository> profileRepositoryProvider,
      Provider<InventoryRepository> inventoryRepoProvider,
      Provider<NextDateRepository> nextDateRepoProvider, SnsLiveModule_ProvidesLocationFactory locationProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider, Provider<SnsClock> snsClockProvider,
      Provider<RuntimeBroadcastEventManager> runtimeBroadcastEventManagerProvider,
      VipUpgradeNotificationUseCase_Factory vipUpgradeNotificationUseCaseProvider,
      Provider<LiveOnboardingNueDialogShowUseCase> liveOnboardingUseCaseProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
    this.snsFeaturesProvider = snsFeaturesProvider;
    this.announcementRepoProvider = announcementRepoProvider;
    this.videoRepoProvider = videoRepoProvider;
    this.configRepoProvider = configRepoProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.inventoryRepoProvider = inventoryRepoProvider;
    this.nextDateRepoProvider = nextDateRepoProvider;
    this.locationProvider = locationProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.snsClockProvider = snsClockProvider;
    this.runtimeBroadcastEventManagerProvider = runtimeBroadcastEventManagerProvider;
    this.vipUpgradeNotificationUseCaseProvider = vipUpgradeNotificationUseCaseProvider;
    this.liveOnboardingUseCaseProvider = liveOnboardingUseCaseProvider;
  }

  @Override
  public LiveFeedTabsViewModel get() {
    // The next date repository is resolved but not passed on to the view model.
    nextDateRepoProvider.get();
    // DoubleCheck.lazy wraps the location provider in a Lazy that calls it at most once, on the
    // first get, and then returns the cached value, so the location is neither read here nor read
    // again on later accesses. Every other dependency is fetched eagerly in argument order, which
    // must match the LiveFeedTabsViewModel constructor.
    return new LiveFeedTabsViewModel(appSpecificsProvider.get(), snsFeaturesProvider.get(), announcementRepoProvider.get(), videoRepoProvider.get(), configRepoProvider.get(), profileRepoProvider.get(), profileRepositoryProvider.get(), inventoryRepoProvider.get(), DoubleCheck.lazy(locationProvider), searchRepositoryProvider.get(), rxTransformerProvider.get(), snsClockProvider.get(), runtimeBroadcastEventManagerProvider.get(), vipUpgradeNotificationUseCaseProvider.get(), liveOnboardingUseCaseProvider.get());
  }
}
