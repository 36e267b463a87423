package io.wondrous.sns.livebonus;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveBonusModule_ProvidesLiveBonusAvailableViewModelFactory implements Factory {
  @Override
  public Object get() {
    throw new NullPointerException();
  }
}
