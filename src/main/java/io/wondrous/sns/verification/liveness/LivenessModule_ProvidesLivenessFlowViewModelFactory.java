package io.wondrous.sns.verification.liveness;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory that the LivenessModule binding for the liveness flow view model uses.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivenessModule_ProvidesLivenessFlowViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
