package io.wondrous.sns.battles.loading;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattlesLoadingModule_ProvidesViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
