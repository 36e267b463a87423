package io.wondrous.sns.verification.terms;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for VerificationTermsActivity; it has no fields to fill.
 */
@DaggerGenerated
@QualifierMetadata
public final class VerificationTermsActivity_MembersInjector implements MembersInjector<VerificationTermsActivity> {
  /**
   * Empty on purpose: calling this leaves the activity unchanged.
   */
  @Override
  public void injectMembers(VerificationTermsActivity instance) {
  }
}
