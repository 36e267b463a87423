package io.wondrous.sns.claimcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Implements the raw Factory type, so get() returns a plain Object that callers must cast.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeModule_ProvidesRewardListFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
