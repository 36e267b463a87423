package io.wondrous.sns.verification;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * This is the member injector bound to SolicitVerificationFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class SolicitVerificationFragment_MembersInjector implements MembersInjector<SolicitVerificationFragment> {
}
