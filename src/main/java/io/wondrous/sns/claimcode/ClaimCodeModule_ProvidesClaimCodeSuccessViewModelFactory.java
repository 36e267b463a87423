package io.wondrous.sns.claimcode;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Implements the raw Factory type, so callers receive a plain Object from get() and must cast it.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeModule_ProvidesClaimCodeSuccessViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
