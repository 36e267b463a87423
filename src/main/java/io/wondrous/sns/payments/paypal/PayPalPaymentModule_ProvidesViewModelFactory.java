package io.wondrous.sns.payments.paypal;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Bound as Factory<Object>, so consumers see only Object and must cast to use the result.
 */
@QualifierMetadata({})
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PayPalPaymentModule_ProvidesViewModelFactory implements Factory<Object> {
  @Override
  public Object get() {
    throw null;
  }
}
