package io.wondrous.sns.livepreview.common;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * The converter has no dependencies, so get() needs no providers and returns a new instance on
 * every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivePreviewConverter_Factory implements Factory {
  @Override
  public Object get() {
    return new LivePreviewConverter();
  }

  public static final class InstanceHolder {
    static {
      new LivePreviewConverter_Factory();
    }
  }
}
