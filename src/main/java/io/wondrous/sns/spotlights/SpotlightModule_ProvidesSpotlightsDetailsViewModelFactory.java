package io.wondrous.sns.spotlights;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for the spotlights details view model binding. It takes no provider
 * arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpotlightModule_ProvidesSpotlightsDetailsViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
