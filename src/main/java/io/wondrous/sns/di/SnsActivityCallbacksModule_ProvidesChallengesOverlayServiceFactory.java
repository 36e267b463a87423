/*
 * Supplies the set of overlay services that the challenges feature contributes. When the
 * CHALLENGES feature is active, the set holds one ChallengesOverlayService whose config combines
 * the app's challenges overlay config with a default one. Otherwise it is empty. Both inputs are
 * read from their Dagger providers on every get(), so each call builds a new service.
 */
package io.wondrous.sns.di;

import com.selvetor.sns.features.SnsFeature;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.challenges.realtime.overlayservice.ChallengesDefaultOverlayConfig;
import io.wondrous.sns.challenges.realtime.overlayservice.ChallengesOverlayService;
import io.wondrous.sns.overlays.OverlayCompositeConfig;
import io.wondrous.sns.overlays.OverlayService;

import java.util.Collections;
import java.util.Set;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsActivityCallbacksModule_ProvidesChallengesOverlayServiceFactory implements Factory {
  public final Provider<SnsFeatures> featuresProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public SnsActivityCallbacksModule_ProvidesChallengesOverlayServiceFactory(
      Provider<SnsFeatures> featuresProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.featuresProvider = featuresProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  @Override
  public final Object get() {
    SnsFeatures features = featuresProvider.get();
    SnsAppSpecifics appSpecifics = appSpecificsProvider.get();
    Set<OverlayService> overlayServices;
    // The flag is checked when the set is built, not later. A consumer that keeps the set won't
    // see later flag changes.
    if (features.isActive(SnsFeature.CHALLENGES)) {
      // app-specific config layered over the default one
      overlayServices = Collections.singleton(new ChallengesOverlayService(
          new OverlayCompositeConfig(appSpecifics.getChallengesOverlayConfig(), new ChallengesDefaultOverlayConfig())));
    } else {
      // The set is empty rather than null, so consumers can iterate it without a check. Like the
      // singleton set above, it cannot be modified.
      overlayServices = Collections.emptySet();
    }
    // Dagger's non-null check on a provided value. Both branches assign a set, so it passes.
    Preconditions.checkNotNullFromProvides(overlayServices);
    return overlayServices;
  }
}
