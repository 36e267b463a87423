package io.wondrous.sns.livepreview.generic;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the preview's list position binding; it holds no providers or state.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GenericLivePreviewModule_ProvidesPreviewPositionInListFactory
    implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
