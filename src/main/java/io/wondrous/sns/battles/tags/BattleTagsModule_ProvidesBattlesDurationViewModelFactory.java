package io.wondrous.sns.battles.tags;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattleTagsModule_ProvidesBattlesDurationViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
