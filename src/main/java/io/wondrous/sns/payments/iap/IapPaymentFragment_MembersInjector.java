package io.wondrous.sns.payments.iap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata({})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IapPaymentFragment_MembersInjector implements MembersInjector<IapPaymentFragment> {
  // injectMembers sets nothing, so the instance is left unchanged; a null instance is accepted
  // too.
  @Override
  public void injectMembers(IapPaymentFragment instance) {
  }
}
