package io.wondrous.sns.broadcast.diamond.milestone.history;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesMarqueeViewModelFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
