package io.wondrous.sns.payments;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for RechargeAccountFragment; it holds no provider fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class RechargeAccountFragment_MembersInjector implements MembersInjector<RechargeAccountFragment> {
}
