package io.wondrous.sns.livepreview.common;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
