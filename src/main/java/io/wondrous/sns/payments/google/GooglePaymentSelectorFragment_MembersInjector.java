package io.wondrous.sns.payments.google;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for GooglePaymentSelectorFragment; it holds no provider fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class GooglePaymentSelectorFragment_MembersInjector implements MembersInjector<GooglePaymentSelectorFragment> {
}
