package io.wondrous.sns.verification;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * This is the member injector bound to SolicitVerificationActivity.
 */
@QualifierMetadata
@DaggerGenerated
public final class SolicitVerificationActivity_MembersInjector implements MembersInjector<SolicitVerificationActivity> {
}
