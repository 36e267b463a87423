package io.wondrous.sns.announcements.contest;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Raw Factory for the module's view model binding. get() is typed as Object, so callers must cast
 * the result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContestAnnouncementModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
