/*
 * Provides the video-call overlay services for the contributed set. If the VIDEO_CALL feature is
 * active, it returns a one-element set holding a VideoCallOverlayService. That service's config
 * puts the app's video-call answer overlay config in front of the video-call default config. With
 * the feature off, it yields an empty set. The feature flags and app specifics are fetched again
 * on every get().
 */
package io.wondrous.sns.di;

import com.selvetor.sns.features.SnsFeature;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.overlays.OverlayCompositeConfig;
import io.wondrous.sns.overlays.OverlayService;
import io.wondrous.sns.overlays.videocall.VideoCallDefaultOverlayConfig;
import io.wondrous.sns.overlays.videocall.VideoCallOverlayService;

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
public final class SnsActivityCallbacksModule_ProvidesVideoCallOverlayServiceFactory implements Factory {
  public final Provider<SnsFeatures> featuresProvider;

  public final Provider<SnsAppSpecifics> appSpecificsProvider;

  public SnsActivityCallbacksModule_ProvidesVideoCallOverlayServiceFactory(
      Provider<SnsFeatures> featuresProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.featuresProvider = featuresProvider;
    this.appSpecificsProvider = appSpecificsProvider;
  }

  @Override
  public final Object get() {
    SnsFeatures features = featuresProvider.get();
    SnsAppSpecifics appSpecifics = appSpecificsProvider.get();
    Set<OverlayService> overlayServices;
    // The feature is decided when the set is built. Toggling it afterwards does not change a set
    // that was already returned.
    if (features.isActive(SnsFeature.VIDEO_CALL)) {
      // app-specific config layered over the default one
      overlayServices = Collections.singleton(new VideoCallOverlayService(
          new OverlayCompositeConfig(appSpecifics.getVideoCallAnswerOverlayConfig(), new VideoCallDefaultOverlayConfig())));
    } else {
      // An empty set means this feature adds nothing to the overlay set, and callers never get
      // null.
      overlayServices = Collections.emptySet();
    }
    // Dagger's null guard for provided values. Both branches assign a set, so it never throws
    // here.
    Preconditions.checkNotNullFromProvides(overlayServices);
    return overlayServices;
  }
}
