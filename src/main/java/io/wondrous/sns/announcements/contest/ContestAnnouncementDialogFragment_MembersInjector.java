package io.wondrous.sns.announcements.contest;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * injectMembers sets no fields and leaves the instance untouched.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContestAnnouncementDialogFragment_MembersInjector implements MembersInjector<ContestAnnouncementDialogFragment> {
  @Override
  public void injectMembers(ContestAnnouncementDialogFragment instance) {
  }
}
