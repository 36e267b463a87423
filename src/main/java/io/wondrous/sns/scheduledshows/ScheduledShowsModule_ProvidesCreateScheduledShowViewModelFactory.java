package io.wondrous.sns.scheduledshows;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the create-scheduled-show view model binding of ScheduledShowsModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowsModule_ProvidesCreateScheduledShowViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
