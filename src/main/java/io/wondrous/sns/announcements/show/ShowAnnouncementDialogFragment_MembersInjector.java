package io.wondrous.sns.announcements.show;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger-generated members injector bound to ShowAnnouncementDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ShowAnnouncementDialogFragment_MembersInjector implements MembersInjector<ShowAnnouncementDialogFragment> {

}
