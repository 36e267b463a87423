package io.wondrous.sns.payments;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the economy view-model binding; it has no dependency fields.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsRechargeAccountModule_ProvideEconomyViewModelFactory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }

}
