/*
 * Provides the factory used to build codecs for remote shared secrets, always the Default
 * singleton nested in VideoCallSharedSecretCodec.Factory.
 */
package io.wondrous.sns.videocalling;

import io.wondrous.sns.data.model.videocall.VideoCallSharedSecretCodec;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoCallModule_ProvidesRemoteSharedSecretCodecFactoryFactory implements Factory {
  @Override
  public final Object get() {
    VideoCallSharedSecretCodec.Factory.Default codecFactory = VideoCallSharedSecretCodec.Factory.Default.INSTANCE;
    // Enforces the non-null contract of a provides method, so a missing singleton fails at
    // injection time instead of later inside the encrypt use case.
    Preconditions.checkNotNullFromProvides(codecFactory);
    return codecFactory;
  }

  public static final class InstanceHolder {
    private static final VideoCallModule_ProvidesRemoteSharedSecretCodecFactoryFactory INSTANCE = new VideoCallModule_ProvidesRemoteSharedSecretCodecFactoryFactory();
  }
}
