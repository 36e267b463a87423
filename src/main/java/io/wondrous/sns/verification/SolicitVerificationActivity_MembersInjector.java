package io.wondrous.sns.verification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * This is the member injector bound to SolicitVerificationActivity.
 */
@QualifierMetadata
@DaggerGenerated
public final class SolicitVerificationActivity_MembersInjector implements MembersInjector<SolicitVerificationActivity> {
}
