/*
 * Dagger members injector for ProfileEditMyDetailsActivity; injectMembers leaves the given
 * instance unchanged, with nothing to inject.
 */
package io.wondrous.sns.livetools.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ProfileEditMyDetailsActivity_MembersInjector implements MembersInjector<ProfileEditMyDetailsActivity> {
  @Override
  public void injectMembers(ProfileEditMyDetailsActivity instance) {
  }
}
