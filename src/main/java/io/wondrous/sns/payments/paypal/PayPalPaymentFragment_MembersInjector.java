package io.wondrous.sns.payments.paypal;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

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
