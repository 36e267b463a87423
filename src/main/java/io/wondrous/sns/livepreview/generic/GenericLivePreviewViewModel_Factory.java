package io.wondrous.sns.livepreview.generic;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the generic preview view model; it holds no providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GenericLivePreviewViewModel_Factory
    implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
