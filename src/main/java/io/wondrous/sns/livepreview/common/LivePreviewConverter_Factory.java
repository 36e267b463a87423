/*
 * Dagger factory with no dependencies whose get() returns a new LivePreviewConverter on every
 * call; InstanceHolder constructs one factory when that nested class is initialized.
 */
package io.wondrous.sns.livepreview.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
