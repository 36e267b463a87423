package io.wondrous.sns.verification;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationManager_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
