package io.wondrous.sns.videocalling;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for EncryptVideoCallUseCase; it holds no providers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EncryptVideoCallUseCase_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
