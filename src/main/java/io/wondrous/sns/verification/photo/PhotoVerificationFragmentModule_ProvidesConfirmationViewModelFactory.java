/*
 * Dagger Factory for the confirmation view-model binding of the photo verification fragment
 * module, carrying scope and qualifier metadata; it defines only get().
 */
package io.wondrous.sns.verification.photo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotoVerificationFragmentModule_ProvidesConfirmationViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
