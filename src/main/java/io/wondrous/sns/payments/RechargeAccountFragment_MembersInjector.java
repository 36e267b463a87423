package io.wondrous.sns.payments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for RechargeAccountFragment; it holds no provider fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class RechargeAccountFragment_MembersInjector implements MembersInjector<RechargeAccountFragment> {
}
