/*
 * Dagger factory that provides the CREDIT_CARD payment type, using one shared instance held by a
 * nested holder class.
 */
package io.wondrous.sns.payments.creditcard;

import io.wondrous.sns.data.model.payments.PaymentType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreditCardPaymentModule_ProvidePaymentTypeFactory implements Factory {

  @Override
  public final Object get() {
    PaymentType type = PaymentType.CREDIT_CARD;
    // Dagger's check throws if a provision returns null; an enum constant is never null, so here
    // it always passes.
    Preconditions.checkNotNullFromProvides(type);
    return type;
  }

  public static CreditCardPaymentModule_ProvidePaymentTypeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Holder idiom: INSTANCE is created when the holder class is first initialized, on the first
   * create call, and JVM class initialization makes this thread-safe.
   */
  public static final class InstanceHolder {
    public static final CreditCardPaymentModule_ProvidePaymentTypeFactory INSTANCE = new CreditCardPaymentModule_ProvidePaymentTypeFactory();
  }
}
