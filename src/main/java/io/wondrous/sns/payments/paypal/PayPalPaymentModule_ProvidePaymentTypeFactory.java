/*
 * Supplies the PaymentType for the PayPal payment module, which is always PaymentType.PAYPAL. A
 * single shared factory instance, reached through create, serves every caller.
 */
package io.wondrous.sns.payments.paypal;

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
public final class PayPalPaymentModule_ProvidePaymentTypeFactory implements Factory<PaymentType> {
  @Override
  public PaymentType get() {
    PaymentType type = PaymentType.PAYPAL;
    // Throws if a provides method yields null; for this constant the check always passes.
    Preconditions.checkNotNullFromProvides(type);
    return type;
  }

  public static PayPalPaymentModule_ProvidePaymentTypeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The JVM initializes this holder on first access, so INSTANCE is built once, on the first
  // create call.
  public static final class InstanceHolder {
    public static final PayPalPaymentModule_ProvidePaymentTypeFactory INSTANCE = new PayPalPaymentModule_ProvidePaymentTypeFactory();
  }
}
