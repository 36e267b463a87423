/*
 * A generated Dagger Factory with no fields or constructor parameters. Its single get() override
 * is typed as returning Object.
 */
package io.wondrous.sns.claimcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeModule_ProvidesClaimCodeViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
