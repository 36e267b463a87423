package io.wondrous.sns.verification.terms;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
