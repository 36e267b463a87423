package io.wondrous.sns.payments.creditcard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for CreditCardPaymentFragment; it holds no provider fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class CreditCardPaymentFragment_MembersInjector implements MembersInjector<CreditCardPaymentFragment> {
}
