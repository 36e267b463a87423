package io.wondrous.sns.claimcode;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
public final class ClaimCodeSuccessViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
