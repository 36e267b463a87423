/*
 * Supplies the constant tag "stream_share_end_stream_viewer" through a single shared Factory
 * instance; create hands out InstanceHolder.INSTANCE, built once when the JVM first initializes
 * that holder, and get returns the same literal on every call.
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
public final class BroadcastEndViewerModule_ProvideFollowSourceFactory implements Factory {
  @Override
  public final Object get() {
    return "stream_share_end_stream_viewer";
  }

  public static BroadcastEndViewerModule_ProvideFollowSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BroadcastEndViewerModule_ProvideFollowSourceFactory INSTANCE = new BroadcastEndViewerModule_ProvideFollowSourceFactory();
  }
}
