/*
 * Dagger Factory for the photo verification module's inventory repository binding, carrying scope
 * and qualifier metadata and defining only get().
 */
package io.wondrous.sns.verification.photo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationModule_ProvidesInventoryRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
