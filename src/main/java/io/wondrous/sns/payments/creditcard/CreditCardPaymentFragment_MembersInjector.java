package io.wondrous.sns.payments.creditcard;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for CreditCardPaymentFragment; it holds no provider fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class CreditCardPaymentFragment_MembersInjector implements MembersInjector<CreditCardPaymentFragment> {
}
