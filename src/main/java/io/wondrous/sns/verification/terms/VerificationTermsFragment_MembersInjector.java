package io.wondrous.sns.verification.terms;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for VerificationTermsFragment; it has no fields to fill.
 */
@DaggerGenerated
@QualifierMetadata
public final class VerificationTermsFragment_MembersInjector implements MembersInjector<VerificationTermsFragment> {
  @Override
  public void injectMembers(VerificationTermsFragment instance) {
  }
}
