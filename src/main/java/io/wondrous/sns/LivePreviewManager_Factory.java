/*
 * A Dagger Factory typed for LivePreviewManager, with no provider fields and a single get method.
 */
package io.wondrous.sns;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivePreviewManager_Factory implements Factory<LivePreviewManager> {
  @Override
  public final LivePreviewManager get() {
    throw null;
  }
}
