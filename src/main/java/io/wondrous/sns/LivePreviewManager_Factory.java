package io.wondrous.sns;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory that supplies LivePreviewManager instances through get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivePreviewManager_Factory implements Factory<LivePreviewManager> {
  @Override
  public final LivePreviewManager get() {
    throw null;
  }
}
