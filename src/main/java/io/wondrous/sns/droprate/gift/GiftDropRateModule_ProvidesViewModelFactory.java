package io.wondrous.sns.droprate.gift;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Module-side binding for GiftDropRateViewModel. GiftDropRateViewModel_Factory holds the
 * constructor wiring.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GiftDropRateModule_ProvidesViewModelFactory implements Factory<GiftDropRateViewModel> {
  @Override
  public final GiftDropRateViewModel get() {
    throw null;
  }
}
