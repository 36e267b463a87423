package io.wondrous.sns.droprate.mysterybox;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Module-side binding for MysteryBoxDropRateViewModel. MysteryBoxDropRateViewModel_Factory holds
 * the constructor wiring.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MysteryBoxDropRateModule_ProvidesViewModelFactory implements Factory<MysteryBoxDropRateViewModel> {
  @Override
  public final MysteryBoxDropRateViewModel get() {
    throw null;
  }
}
