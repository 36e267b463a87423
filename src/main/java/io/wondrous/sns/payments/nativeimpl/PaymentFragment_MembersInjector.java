package io.wondrous.sns.payments.nativeimpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata({})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  // injectMembers sets nothing, so the instance is left unchanged; a null instance is accepted
  // too.
  @Override
  public void injectMembers(PaymentFragment instance) {
  }
}
