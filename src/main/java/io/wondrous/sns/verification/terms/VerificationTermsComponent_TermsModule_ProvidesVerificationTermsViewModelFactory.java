package io.wondrous.sns.verification.terms;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory bound to the terms module's view model provider method; takes no dependencies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VerificationTermsComponent_TermsModule_ProvidesVerificationTermsViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
