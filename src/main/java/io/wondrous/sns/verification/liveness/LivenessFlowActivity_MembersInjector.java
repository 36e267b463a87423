package io.wondrous.sns.verification.liveness;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for the liveness activity. It declares no injection methods of its own.
 */
@QualifierMetadata
@DaggerGenerated
public final class LivenessFlowActivity_MembersInjector implements MembersInjector<LivenessFlowActivity> {
}
