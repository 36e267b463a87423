package io.wondrous.sns.verification.photo;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Factory that the fragment module uses for the intro view model binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationFragmentModule_ProvidesIntroViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
