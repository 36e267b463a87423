package io.wondrous.sns.broadcast.diamond.milestone;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the diamond milestone module's view model binding.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiamondMilestoneModule_ProvidesDiamondMilestoneViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
