package io.wondrous.sns.announcements.show;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated members injector bound to ShowAnnouncementDialogFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class ShowAnnouncementDialogFragment_MembersInjector implements MembersInjector<ShowAnnouncementDialogFragment> {

}
