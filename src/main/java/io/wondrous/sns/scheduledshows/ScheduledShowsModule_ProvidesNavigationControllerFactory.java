package io.wondrous.sns.scheduledshows;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory for the navigation controller binding of ScheduledShowsModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowsModule_ProvidesNavigationControllerFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
