/*
 * Member injector for the badge view with nothing to set: injectMembers accepts the view and
 * leaves it unchanged.
 */
package io.wondrous.sns.verification.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PhotoVerificationBadgeView_MembersInjector implements MembersInjector<PhotoVerificationBadgeView> {
  @Override
  public void injectMembers(PhotoVerificationBadgeView instance) {
  }
}
