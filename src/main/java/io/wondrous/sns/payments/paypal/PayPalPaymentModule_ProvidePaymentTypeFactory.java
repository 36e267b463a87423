package io.wondrous.sns.payments.paypal;

import io.wondrous.sns.data.model.payments.PaymentType;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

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
    Preconditions.checkNotNullFromProvides(type);
    return type;
  }

  public static PayPalPaymentModule_ProvidePaymentTypeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The holder class loads on the first create() call, so one shared instance is built lazily and
  // reused.
  public static final class InstanceHolder {
    public static final PayPalPaymentModule_ProvidePaymentTypeFactory INSTANCE = new PayPalPaymentModule_ProvidePaymentTypeFactory();
  }
}
