/*
 * Hilt entry point installed in the activity component; its one method fills an
 * EditProfileActivity, and Hilt_EditProfileActivity calls it once, when the activity's context
 * becomes available.
 */
package com.rensavik.android.discover.guys.profile.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditProfileActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface EditProfileActivity_GeneratedInjector {
  void injectEditProfileActivity(EditProfileActivity editProfileActivity);
}
