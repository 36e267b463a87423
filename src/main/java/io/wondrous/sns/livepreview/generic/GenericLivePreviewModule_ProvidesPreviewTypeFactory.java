package io.wondrous.sns.livepreview.generic;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the module's preview type binding; it takes no providers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GenericLivePreviewModule_ProvidesPreviewTypeFactory
    implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
