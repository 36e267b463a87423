package io.wondrous.sns.feed2.datasource.usecase;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiscoverStoriesDataUseCase_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
