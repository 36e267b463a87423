package io.wondrous.sns.verification.liveness;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for the abstract liveness fragment. It declares no injection methods of its
 * own.
 */
@QualifierMetadata
@DaggerGenerated
public final class AbsLivenessFlowFragment_MembersInjector<T extends AbsLivenessFlowFragment<T>>
    implements MembersInjector<AbsLivenessFlowFragment<T>> {
}
