package io.wondrous.sns.payments.creditcard;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the credit-card view-model binding; it has no dependency fields.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreditCardPaymentModule_ProvidesViewModelFactory implements Factory {

  @Override
  public final Object get() {
    throw null;
  }
}
