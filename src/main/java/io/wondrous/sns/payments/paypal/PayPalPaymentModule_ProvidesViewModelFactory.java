/*
 * Stands as the factory for the PayPal module's view-model binding, typed only as Object, with no
 * dependencies, no create method and unqualified, unscoped metadata.
 */
package io.wondrous.sns.payments.paypal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
