/*
 * Creates a VideoCallUseCaseSelector that holds both call use cases, legacy and encrypted, plus
 * the config repository. The two use cases come from their concrete factory classes, so each
 * selector gets newly built instances of both, and their Object results are cast before
 * construction.
 */
package io.wondrous.sns.videocalling;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for VideoCallUseCaseSelector.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoCallUseCaseSelector_Factory implements Factory {
  public final LegacyVideoCallUseCase_Factory legacyVideoCallUseCaseProvider;
  public final EncryptVideoCallUseCase_Factory encryptVideoCallUseCaseProvider;
  public final Provider<ConfigRepository> configRepositoryProvider;

  public VideoCallUseCaseSelector_Factory(LegacyVideoCallUseCase_Factory legacyVideoCallUseCaseProvider,
      EncryptVideoCallUseCase_Factory encryptVideoCallUseCaseProvider,
      Provider configRepositoryProvider) {
    this.legacyVideoCallUseCaseProvider = legacyVideoCallUseCaseProvider;
    this.encryptVideoCallUseCaseProvider = encryptVideoCallUseCaseProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Both use cases are built on every call, whichever one the selector later uses; each build
    // also fetches its own repository, and the encrypted one also fetches its two codec inputs.
    return new VideoCallUseCaseSelector((LegacyVideoCallUseCase) legacyVideoCallUseCaseProvider.get(), (EncryptVideoCallUseCase) encryptVideoCallUseCaseProvider.get(), configRepositoryProvider.get());
  }
}
