package io.wondrous.sns.battles.topfans;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattleTopFansModule_ProvidesBattleTopFanSharedViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
