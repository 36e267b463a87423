/*
 * Returns the same literal, "end_stream_screen_suggestion", as this package's broadcast source
 * factory, so follow and broadcast sources carry one tag here; the single instance lives in
 * InstanceHolder and is built on the first create call.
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
public final class BroadcastEndViewerModule_ProvideFollowSourceFactory implements Factory {
  @Override
  public final Object get() {
    return "end_stream_screen_suggestion";
  }

  public static BroadcastEndViewerModule_ProvideFollowSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BroadcastEndViewerModule_ProvideFollowSourceFactory INSTANCE = new BroadcastEndViewerModule_ProvideFollowSourceFactory();
  }
}
