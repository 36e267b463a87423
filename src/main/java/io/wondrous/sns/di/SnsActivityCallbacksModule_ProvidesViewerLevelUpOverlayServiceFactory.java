/*
 * Produces the viewer level-up overlay service set. It is gated on the LEVELS feature: when that
 * is active, the set holds a ViewerLevelUpOverlayService configured from the app's viewer overlay
 * config backed by ViewerDefaultOverlayConfig. When inactive, the set is empty. Each get()
 * resolves both providers and creates a fresh service instance.
 */
package io.wondrous.sns.di;

import com.selvetor.sns.features.SnsFeature;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.overlays.OverlayCompositeConfig;
import io.wondrous.sns.overlays.OverlayService;
import io.wondrous.sns.overlays.viewer.ViewerDefaultOverlayConfig;
import io.wondrous.sns.overlays.viewer.ViewerLevelUpOverlayService;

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
public final class SnsActivityCallbacksModule_ProvidesViewerLevelUpOverlayServiceFactory implements Factory {
  public final Provider<SnsFeatures> featuresProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public SnsActivityCallbacksModule_ProvidesViewerLevelUpOverlayServiceFactory(
      Provider<SnsFeatures> featuresProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.featuresProvider = featuresProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  @Override
  public final Object get() {
    SnsFeatures features = featuresProvider.get();
    SnsAppSpecifics appSpecifics = appSpecificsProvider.get();
    Set<OverlayService> overlayServices;
    // The LEVELS flag is checked once per get(). Returned sets are immutable and are not updated
    // if the flag changes.
    if (features.isActive(SnsFeature.LEVELS)) {
      // app-specific config layered over the default one
      overlayServices = Collections.singleton(new ViewerLevelUpOverlayService(
          new OverlayCompositeConfig(appSpecifics.getViewerOverlayConfig(), new ViewerDefaultOverlayConfig())));
    } else {
      // With no service, the set is empty, which keeps the multibound union valid without a null
      // entry.
      overlayServices = Collections.emptySet();
    }
    // A null value from a Dagger provides method would throw here. Both branches assign a set, so
    // the check always passes.
    Preconditions.checkNotNullFromProvides(overlayServices);
    return overlayServices;
  }
}
