package io.wondrous.sns.livepreview.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the broadcasts use case; it takes no providers and keeps no state.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivePreviewBroadcastsUseCase_Factory
    implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
