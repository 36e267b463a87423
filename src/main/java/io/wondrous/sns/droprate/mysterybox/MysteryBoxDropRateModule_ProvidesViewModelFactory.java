/*
 * Dagger factory declared to produce a MysteryBoxDropRateViewModel for the mystery-box drop-rate
 * module; it holds no providers or other state.
 */
package io.wondrous.sns.droprate.mysterybox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MysteryBoxDropRateModule_ProvidesViewModelFactory implements Factory<MysteryBoxDropRateViewModel> {
  @Override
  public final MysteryBoxDropRateViewModel get() {
    throw null;
  }
}
