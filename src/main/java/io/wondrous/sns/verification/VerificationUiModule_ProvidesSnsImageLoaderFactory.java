/*
 * Dagger-generated factory class for the verification UI module's image loader binding; its get
 * result is marked nullable.
 */
package io.wondrous.sns.verification;

import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationUiModule_ProvidesSnsImageLoaderFactory implements Factory {
  @Override
  @Nullable public final Object get() {
    throw null;
  }
}
