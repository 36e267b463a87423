package io.wondrous.sns.livepreview;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the default load manager; it holds no providers and no state.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultLivePreviewLoadManager_Factory
    implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
