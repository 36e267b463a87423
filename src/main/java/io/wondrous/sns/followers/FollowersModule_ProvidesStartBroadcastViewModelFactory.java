package io.wondrous.sns.followers;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowersModule_ProvidesStartBroadcastViewModelFactory implements
    Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
