/*
 * Dagger Factory for the module binding that provides the badge-intro last-seen tracker; it
 * carries Dagger's scope and qualifier metadata and defines only get().
 */
package io.wondrous.sns.verification.photo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationModule_ProvidesPhotoVerificationBadgeIntroLastSeenTrackerFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
