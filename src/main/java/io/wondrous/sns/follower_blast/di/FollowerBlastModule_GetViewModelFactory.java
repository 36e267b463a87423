package io.wondrous.sns.follower_blast.di;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowerBlastModule_GetViewModelFactory implements
    Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
