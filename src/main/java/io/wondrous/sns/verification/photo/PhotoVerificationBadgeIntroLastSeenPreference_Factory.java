package io.wondrous.sns.verification.photo;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory that the graph uses for the badge intro last-seen preference binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationBadgeIntroLastSeenPreference_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
