/*
 * Builds a PhotoVerificationConfirmationViewModel for Dagger on every get(), from a profile
 * repository and the confirmation dialog's arguments. Both come from factories passed to the
 * constructor. The profile factory is stored under its Provider type, while the args factory keeps
 * its own concrete factory type.
 */
package io.wondrous.sns.verification.photo;

import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.verification.VerificationUiModule_ProvidesProfileRepositoryFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationConfirmationViewModel_Factory implements Factory {
  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final PhotoVerificationFragmentModule_ProvidesConfirmationDialogArgsFactory argsProvider;

  public PhotoVerificationConfirmationViewModel_Factory(
      VerificationUiModule_ProvidesProfileRepositoryFactory profileRepositoryProvider,
      PhotoVerificationFragmentModule_ProvidesConfirmationDialogArgsFactory argsProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.argsProvider = argsProvider;
  }

  @Override
  public final Object get() {
    // The cast narrows the args factory's result to the dialog-args type; a result of any other
    // type fails here with ClassCastException.
    return new PhotoVerificationConfirmationViewModel(profileRepositoryProvider.get(),
        (PhotoVerificationConfirmationDialogArgs) argsProvider.get());
  }
}
