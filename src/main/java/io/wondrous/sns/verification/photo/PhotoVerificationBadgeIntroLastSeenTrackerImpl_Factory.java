package io.wondrous.sns.verification.photo;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory that the graph uses for the badge intro last-seen tracker implementation.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationBadgeIntroLastSeenTrackerImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
