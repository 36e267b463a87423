package io.wondrous.sns.scheduledshows;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the scheduled-shows list view model binding of ScheduledShowsModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowsModule_ProvidesScheduledShowsViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
