package io.wondrous.sns.verification.photo;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory that the photo verification module uses for the inventory repository binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationModule_ProvidesInventoryRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
