/*
 * Dagger factory that supplies the SnsProfileRepository for verification screens. Each get() reads
 * the VerificationComponent from the wrapped instance factory, asks its data component for the
 * profile repository and returns it after a null check.
 */
package io.wondrous.sns.verification;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.di.VerificationComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VerificationUiModule_ProvidesProfileRepositoryFactory implements Factory<SnsProfileRepository> {
  public final InstanceFactory<VerificationComponent> verificationComponentProvider;

  public VerificationUiModule_ProvidesProfileRepositoryFactory(
      InstanceFactory<VerificationComponent> verificationComponentProvider) {
    this.verificationComponentProvider = verificationComponentProvider;
  }

  @Override
  public SnsProfileRepository get() {
    VerificationComponent verificationComponent = verificationComponentProvider.get();
    // checkNotNullFromProvides throws when the component returns null, so callers never receive a
    // null repository.
    return Preconditions.checkNotNullFromProvides(verificationComponent.dataComponent().profile());
  }
}
