package io.wondrous.sns.livebonus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveBonusModule_ProvidesLiveBonusAvailableViewModelFactory implements Factory {
  @Override
  public Object get() {
    throw new NullPointerException();
  }
}
