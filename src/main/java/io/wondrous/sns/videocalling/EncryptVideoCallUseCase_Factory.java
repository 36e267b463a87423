/*
 * Assembles an EncryptVideoCallUseCase from three inputs: the video call repository, a codec for
 * the local shared secret and a factory for remote codecs. The two codec inputs are concrete
 * module factory classes whose get returns Object, so get casts them to VideoCallSharedSecretCodec
 * and its nested Factory type before calling the constructor.
 */
package io.wondrous.sns.videocalling;

import io.wondrous.sns.data.VideoCallRepository;
import io.wondrous.sns.data.model.videocall.VideoCallSharedSecretCodec;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for EncryptVideoCallUseCase: the local codec and the remote codec factory come from VideoCallModule.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EncryptVideoCallUseCase_Factory implements Factory {
  public final Provider<VideoCallRepository> videoCallRepositoryProvider;
  public final VideoCallModule_ProvidesLocalSharedSecretCodecFactory localCodecProvider;
  public final VideoCallModule_ProvidesRemoteSharedSecretCodecFactoryFactory codecFactoryProvider;

  public EncryptVideoCallUseCase_Factory(Provider videoCallRepositoryProvider,
      VideoCallModule_ProvidesLocalSharedSecretCodecFactory localCodecProvider,
      VideoCallModule_ProvidesRemoteSharedSecretCodecFactoryFactory codecFactoryProvider) {
    this.videoCallRepositoryProvider = videoCallRepositoryProvider;
    this.localCodecProvider = localCodecProvider;
    this.codecFactoryProvider = codecFactoryProvider;
  }

  @Override
  public final Object get() {
    // All three dependencies are fetched anew on each call; a ClassCastException would surface
    // here if a module factory returned a type other than the one it is cast to.
    return new EncryptVideoCallUseCase(videoCallRepositoryProvider.get(), (VideoCallSharedSecretCodec) localCodecProvider.get(), (VideoCallSharedSecretCodec.Factory) codecFactoryProvider.get());
  }
}
