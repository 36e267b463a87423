package io.wondrous.sns.live.filters.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
