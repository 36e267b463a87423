package io.wondrous.sns.broadcast.contest.results;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the contest results module's view model binding.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContestResultsModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
