/*
 * Dagger Factory for the liveness module's view-model binding, tagged with the scope and qualifier
 * metadata Dagger reads; get() is its only member.
 */
package io.wondrous.sns.verification.liveness;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LivenessModule_ProvidesLivenessFlowViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
