package io.wondrous.sns.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsCoreModule_ProvidesPerformanceTrackerFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
