/*
 * Supplies the fixed source tag "stream_share_end_stream_screen_suggestion" through a stateless
 * Dagger Factory shared as one instance. create returns the instance held by the nested
 * InstanceHolder class, which the JVM initializes once, on first use, so every caller gets the
 * same object.
 */
package io.wondrous.sns.broadcast.end.extended;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastEndViewerModule_ProvideBroadcastSourceFactory implements Factory {
  @Override
  public final Object get() {
    return "stream_share_end_stream_screen_suggestion";
  }

  public static BroadcastEndViewerModule_ProvideBroadcastSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BroadcastEndViewerModule_ProvideBroadcastSourceFactory INSTANCE = new BroadcastEndViewerModule_ProvideBroadcastSourceFactory();
  }
}
