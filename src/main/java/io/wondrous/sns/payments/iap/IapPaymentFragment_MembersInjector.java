package io.wondrous.sns.payments.iap;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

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
