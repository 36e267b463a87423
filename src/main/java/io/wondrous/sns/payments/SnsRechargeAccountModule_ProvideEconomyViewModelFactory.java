/*
 * Dagger factory class for the recharge-account module's economy view-model provision; it holds no
 * dependencies and has no create method.
 */
package io.wondrous.sns.payments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsRechargeAccountModule_ProvideEconomyViewModelFactory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }

}
