/*
 * Dagger Factory for the badge-intro last-seen preference binding, carrying Dagger's scope and
 * qualifier metadata; its one member is get().
 */
package io.wondrous.sns.verification.photo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationBadgeIntroLastSeenPreference_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
