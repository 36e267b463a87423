package io.wondrous.sns.videocalling;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the module's video config binding; it holds no providers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoCallModule_ProvidesVideoConfigFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
