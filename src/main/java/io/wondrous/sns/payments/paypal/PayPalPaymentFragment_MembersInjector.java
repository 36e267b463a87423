package io.wondrous.sns.payments.paypal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata({})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PayPalPaymentFragment_MembersInjector implements MembersInjector<PayPalPaymentFragment> {
  // injectMembers sets nothing, so the instance is left unchanged; a null instance is accepted
  // too.
  @Override
  public void injectMembers(PayPalPaymentFragment instance) {
  }
}
