package io.wondrous.sns.payments.google;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for GooglePaymentFragment; it holds no provider fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class GooglePaymentFragment_MembersInjector implements MembersInjector<GooglePaymentFragment> {
}
