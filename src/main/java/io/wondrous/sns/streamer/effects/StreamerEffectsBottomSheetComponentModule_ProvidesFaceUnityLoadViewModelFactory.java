/*
 * Stateless Dagger Factory with no fields, providers or constructor arguments; its only declared
 * member is the get method.
 */
package io.wondrous.sns.streamer.effects;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerEffectsBottomSheetComponentModule_ProvidesFaceUnityLoadViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
