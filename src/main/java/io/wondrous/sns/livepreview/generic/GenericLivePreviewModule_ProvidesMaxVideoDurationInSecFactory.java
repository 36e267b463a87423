package io.wondrous.sns.livepreview.generic;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the module's maximum video duration binding; it holds no providers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GenericLivePreviewModule_ProvidesMaxVideoDurationInSecFactory
    implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
