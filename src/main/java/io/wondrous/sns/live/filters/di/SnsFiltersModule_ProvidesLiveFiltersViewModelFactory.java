/*
 * Implements Factory with a get() that returns no view model: every call throws a
 * NullPointerException, so resolving through it always fails.
 */
package io.wondrous.sns.live.filters.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsFiltersModule_ProvidesLiveFiltersViewModelFactory
    implements Factory {
  @Override
  public Object get() {
    throw new NullPointerException();
  }
}
