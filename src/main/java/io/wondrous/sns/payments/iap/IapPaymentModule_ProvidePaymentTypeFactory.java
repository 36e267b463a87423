/*
 * Supplies the PaymentType for the IAP payment module, which is always PaymentType.IAP. One shared
 * factory instance, reached through create, serves every caller.
 */
package io.wondrous.sns.payments.iap;

import io.wondrous.sns.data.model.payments.PaymentType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapPaymentModule_ProvidePaymentTypeFactory implements Factory<PaymentType> {
  @Override
  public PaymentType get() {
    PaymentType type = PaymentType.IAP;
    // Throws if a provides method yields null; for this constant the check always passes.
    Preconditions.checkNotNullFromProvides(type);
    return type;
  }

  public static IapPaymentModule_ProvidePaymentTypeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The JVM initializes this holder on first access, so INSTANCE is built once, on the first
  // create call.
  public static final class InstanceHolder {
    public static final IapPaymentModule_ProvidePaymentTypeFactory INSTANCE = new IapPaymentModule_ProvidePaymentTypeFactory();
  }
}
