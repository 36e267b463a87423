/*
 * Dagger members injector for EditProfileActivity whose injectMembers body is empty, so the
 * instance is left as it was; the empty QualifierMetadata records no qualifiers.
 */
package com.rensavik.android.discover.guys.profile.edit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  @Override
  public void injectMembers(EditProfileActivity instance) {
  }
}
