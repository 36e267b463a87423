package io.wondrous.sns.livepreview.generic;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
