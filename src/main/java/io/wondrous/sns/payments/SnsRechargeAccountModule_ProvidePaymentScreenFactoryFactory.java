/*
 * Dagger factory that supplies DefaultPaymentScreenFactory objects for the recharge-account module
 * and needs no dependencies.
 */
package io.wondrous.sns.payments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SnsRechargeAccountModule_ProvidePaymentScreenFactoryFactory implements Factory {

  @Override
  public final Object get() {

    // Nothing is cached: every get call returns a newly built DefaultPaymentScreenFactory.
    return new DefaultPaymentScreenFactory();
  }

  public static final class InstanceHolder {
    static {
      new SnsRechargeAccountModule_ProvidePaymentScreenFactoryFactory();
    }
  }
}
