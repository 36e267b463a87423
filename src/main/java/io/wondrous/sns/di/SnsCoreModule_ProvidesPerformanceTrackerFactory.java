/*
 * Dagger factory class with no fields or injected providers; everything it does happens in get().
 */
package io.wondrous.sns.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsCoreModule_ProvidesPerformanceTrackerFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
