/*
 * Dagger factory for the contest results view model binding whose get() yields no object: throwing
 * null raises a NullPointerException on every call.
 */
package io.wondrous.sns.broadcast.contest.results;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContestResultsModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
