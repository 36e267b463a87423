package io.wondrous.sns.streamer.effects;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for the FaceUnity load view model binding. It takes no provider
 * arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerEffectsBottomSheetComponentModule_ProvidesFaceUnityLoadViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
