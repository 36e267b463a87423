package io.wondrous.sns.livepreview.generic;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
