/*
 * Dagger Factory whose get() builds a new PhotoVerificationBadgeClickUseCase with no dependencies
 * on every call; the nested holder's static block constructs one factory when that class is first
 * initialized.
 */
package io.wondrous.sns.verification.photo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationBadgeClickUseCase_Factory implements Factory {
  @Override
  public final Object get() {
    return new PhotoVerificationBadgeClickUseCase();
  }

  public static final class InstanceHolder {
    static {
      new PhotoVerificationBadgeClickUseCase_Factory();
    }
  }
}
