/*
 * Dagger Factory for the PhotoVerificationBadgeIntroLastSeenTrackerImpl binding, annotated with
 * scope and qualifier metadata and exposing only get().
 */
package io.wondrous.sns.verification.photo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationBadgeIntroLastSeenTrackerImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
