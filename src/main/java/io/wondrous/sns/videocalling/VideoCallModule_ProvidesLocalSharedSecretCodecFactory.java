/*
 * Provides the local shared-secret codec for video calls, always the VideoCallPlainTextCodec
 * singleton, checked for null before it is returned.
 */
package io.wondrous.sns.videocalling;

import io.wondrous.sns.data.model.videocall.VideoCallPlainTextCodec;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoCallModule_ProvidesLocalSharedSecretCodecFactory implements Factory {
  @Override
  public final Object get() {
    VideoCallPlainTextCodec codec = VideoCallPlainTextCodec.INSTANCE;
    Preconditions.checkNotNullFromProvides(codec);
    return codec;
  }

  /**
   * One shared factory object, built when this holder class is first initialized; the factory has
   * no fields, so every user sees the same behavior.
   */
  public static final class InstanceHolder {
    private static final VideoCallModule_ProvidesLocalSharedSecretCodecFactory INSTANCE = new VideoCallModule_ProvidesLocalSharedSecretCodecFactory();
  }
}
