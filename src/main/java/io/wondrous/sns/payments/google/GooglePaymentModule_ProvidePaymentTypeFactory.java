/*
 * Dagger factory that provides the GOOGLE payment type, using one shared instance held by a nested
 * holder class.
 */
package io.wondrous.sns.payments.google;

import io.wondrous.sns.data.model.payments.PaymentType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePaymentModule_ProvidePaymentTypeFactory implements Factory {

  @Override
  public final Object get() {
    PaymentType type = PaymentType.GOOGLE;
    // The null check can never fail here, because an enum constant is never null.
    Preconditions.checkNotNullFromProvides(type);
    return type;
  }

  public static GooglePaymentModule_ProvidePaymentTypeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * INSTANCE is built lazily and thread-safely when the holder class is first initialized, which
   * happens on the first create call.
   */
  public static final class InstanceHolder {
    public static final GooglePaymentModule_ProvidePaymentTypeFactory INSTANCE = new GooglePaymentModule_ProvidePaymentTypeFactory();
  }
}
