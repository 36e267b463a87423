/*
 * Dagger factory declared to produce a GiftDropRateViewModel for the gift drop-rate module; it
 * keeps no providers and no state.
 */
package io.wondrous.sns.droprate.gift;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftDropRateModule_ProvidesViewModelFactory implements Factory<GiftDropRateViewModel> {
  @Override
  public final GiftDropRateViewModel get() {
    throw null;
  }
}
