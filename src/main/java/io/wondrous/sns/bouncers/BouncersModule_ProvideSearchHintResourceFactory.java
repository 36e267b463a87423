package io.wondrous.sns.bouncers;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Takes no dependencies, and its no-argument constructor holds no state.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BouncersModule_ProvideSearchHintResourceFactory implements Factory {
  public BouncersModule_ProvideSearchHintResourceFactory() {
  }

  @Override
  public final Object get() {
    throw null;
  }
}
