package io.wondrous.sns.verification.terms;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
