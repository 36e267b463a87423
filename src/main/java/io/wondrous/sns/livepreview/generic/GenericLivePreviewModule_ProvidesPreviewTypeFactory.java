package io.wondrous.sns.livepreview.generic;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
