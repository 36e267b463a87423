/*
 * Dagger factory for NearbyMarqueeViewModel. It holds one provider per constructor dependency and
 * resolves all of them on each get() call. The tracker provider is accepted as the concrete
 * SnsLiveModule_ProvidesSnsTrackerFactory and stored under the general Provider type.
 */
package io.wondrous.sns.marquee;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NearbyMarqueeViewModel_Factory implements Factory<NearbyMarqueeViewModel> {
   public final Provider<VideoRepository> repoProvider;
   public final Provider<ConfigRepository> configRepositoryProvider;
   public final Provider<RxTransformer> rxTransformerProvider;
   public final Provider<SnsAppSpecifics> appSpecificsProvider;
   public final Provider<SnsTracker> trackerProvider;

   public NearbyMarqueeViewModel_Factory(Provider<VideoRepository> repoProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<RxTransformer> rxTransformerProvider, Provider<SnsAppSpecifics> appSpecificsProvider, SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider) {
      this.repoProvider = repoProvider;
      this.configRepositoryProvider = configRepositoryProvider;
      this.rxTransformerProvider = rxTransformerProvider;
      this.appSpecificsProvider = appSpecificsProvider;
      this.trackerProvider = trackerProvider;
   }

   @Override
   public NearbyMarqueeViewModel get() {
      // Each call builds a new view model and asks every provider again, so whether dependencies
      // are shared depends on each provider's own scoping.
      return new NearbyMarqueeViewModel(this.repoProvider.get(), this.configRepositoryProvider.get(), this.rxTransformerProvider.get(), this.appSpecificsProvider.get(), this.trackerProvider.get());
   }
}
