/*
 * Creates a new GuestAudioVolumeIndicationUseCase with no arguments on each get call. create
 * always returns the single factory instance held lazily by InstanceHolder, so callers share one
 * factory.
 */
package io.wondrous.sns.broadcast.guest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GuestAudioVolumeIndicationUseCase_Factory implements Factory<GuestAudioVolumeIndicationUseCase> {
  @Override
  public GuestAudioVolumeIndicationUseCase get() {
    return new GuestAudioVolumeIndicationUseCase();
  }

  public static GuestAudioVolumeIndicationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The holder class defers building INSTANCE until create first touches it, through Java's lazy
  // class initialisation.
  public static final class InstanceHolder {
    public static final GuestAudioVolumeIndicationUseCase_Factory INSTANCE = new GuestAudioVolumeIndicationUseCase_Factory();
  }
}
