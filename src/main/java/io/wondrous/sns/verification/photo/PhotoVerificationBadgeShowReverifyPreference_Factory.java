/*
 * Dagger Factory for the reverify preference binding, marked with Dagger's scope and qualifier
 * metadata and holding no providers, only get().
 */
package io.wondrous.sns.verification.photo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationBadgeShowReverifyPreference_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
