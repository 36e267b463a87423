package io.wondrous.sns.livepreview.generic;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
