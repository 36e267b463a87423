/*
 * Builds a VerificationTermsViewModel from a verification repository and a flow type. The flow
 * type comes from the terms module's own factory class rather than a generic provider, and its
 * Object result is cast to VerificationFlowType before construction.
 */
package io.wondrous.sns.verification.terms;

import com.selvetor.verification.VerificationRepository;
import com.selvetor.verification.model.VerificationFlowType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VerificationTermsViewModel_Factory implements Factory {
  public final Provider<VerificationRepository> verificationRepositoryProvider;

  public final VerificationTermsComponent_TermsModule_ProvidesVerificationFlowTypeFactory flowTypeProvider;

  public VerificationTermsViewModel_Factory(
      Provider verificationRepositoryProvider,
      VerificationTermsComponent_TermsModule_ProvidesVerificationFlowTypeFactory flowTypeProvider) {
    this.verificationRepositoryProvider = verificationRepositoryProvider;
    this.flowTypeProvider = flowTypeProvider;
  }

  @Override
  public final Object get() {
    // Both dependencies are fetched on every get call, so each view model receives whatever those
    // providers return at that moment.
    return new VerificationTermsViewModel(verificationRepositoryProvider.get(), (VerificationFlowType) flowTypeProvider.get());
  }
}
