/*
 * Turns a Dagger multibound set of overlay services into activity callbacks, wrapping each service
 * in its own OverlayServiceActivityCallbacks. It returns a new mutable HashSet; an empty input
 * gives an empty result.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.overlays.OverlayService;
import io.wondrous.sns.overlays.OverlayServiceActivityCallbacks;

import java.util.HashSet;
import java.util.Set;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.SetFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsActivityCallbacksModule_ProvidesOverlayServicesCallbacksFactory implements Factory {
  public final SetFactory overlayServicesProvider;

  public SnsActivityCallbacksModule_ProvidesOverlayServicesCallbacksFactory(
      SetFactory overlayServicesProvider) {
    this.overlayServicesProvider = overlayServicesProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object get() {
    // The cast is unchecked: SetFactory.get() returns a raw set, and its elements are taken to be
    // OverlayService.
    Set<OverlayService> overlayServices = (Set<OverlayService>) overlayServicesProvider.get();
    // The set is sized to the input count, since there is exactly one wrapper per service.
    Set<OverlayServiceActivityCallbacks> callbacks = new HashSet<>(overlayServices.size());
    for (OverlayService service : overlayServices) {
      callbacks.add(new OverlayServiceActivityCallbacks(service));
    }
    return callbacks;
  }
}
