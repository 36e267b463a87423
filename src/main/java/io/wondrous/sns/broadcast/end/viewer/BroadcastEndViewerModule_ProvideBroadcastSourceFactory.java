/*
 * Supplies the constant tag "end_stream_screen_suggestion" through one shared stateless Factory;
 * create returns InstanceHolder.INSTANCE, which the JVM builds once when the holder class is first
 * used. The extended package has a class with the same simple name that returns a different tag.
 */
package io.wondrous.sns.broadcast.end.viewer;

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
    return "end_stream_screen_suggestion";
  }

  public static BroadcastEndViewerModule_ProvideBroadcastSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BroadcastEndViewerModule_ProvideBroadcastSourceFactory INSTANCE = new BroadcastEndViewerModule_ProvideBroadcastSourceFactory();
  }
}
