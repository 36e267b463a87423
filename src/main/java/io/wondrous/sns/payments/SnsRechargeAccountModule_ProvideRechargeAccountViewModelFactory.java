/*
 * Dagger factory class for the recharge-account module's view-model provision; it holds no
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
public final class SnsRechargeAccountModule_ProvideRechargeAccountViewModelFactory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }
}
