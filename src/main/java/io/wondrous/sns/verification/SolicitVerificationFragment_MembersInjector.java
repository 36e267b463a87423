package io.wondrous.sns.verification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * This is the member injector bound to SolicitVerificationFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class SolicitVerificationFragment_MembersInjector implements MembersInjector<SolicitVerificationFragment> {
}
