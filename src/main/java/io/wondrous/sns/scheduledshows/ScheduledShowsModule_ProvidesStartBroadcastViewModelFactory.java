/*
 * Dagger-generated Factory for the scheduled shows module whose ScopeMetadata and
 * QualifierMetadata carry no values and whose get() is untyped.
 */
package io.wondrous.sns.scheduledshows;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScheduledShowsModule_ProvidesStartBroadcastViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
