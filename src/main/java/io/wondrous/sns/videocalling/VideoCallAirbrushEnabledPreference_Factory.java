package io.wondrous.sns.videocalling;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for VideoCallAirbrushEnabledPreference; it holds no providers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoCallAirbrushEnabledPreference_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
