/*
 * Dagger factory behind the terms module's view-model binding; it keeps no state and needs no
 * dependencies, so get is its only member.
 */
package io.wondrous.sns.verification.terms;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VerificationTermsComponent_TermsModule_ProvidesVerificationTermsViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
