/*
 * Raw Dagger factory for the contest module's view model binding. Its get never returns an object,
 * since throwing null raises a NullPointerException.
 */
package io.wondrous.sns.announcements.contest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
