package io.wondrous.sns.verification;

import org.jetbrains.annotations.Nullable;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationUiModule_ProvidesSnsImageLoaderFactory implements Factory {
  /**
   * The image loader is declared nullable, so consumers must handle null.
   */
  @Override
  @Nullable public final Object get() {
    throw null;
  }
}
