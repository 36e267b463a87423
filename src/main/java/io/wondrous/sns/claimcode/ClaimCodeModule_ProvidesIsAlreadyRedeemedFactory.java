/*
 * Turns one flag in the injected fragment's arguments into a Dagger binding, reading it from the
 * fragment again on each get() call.
 */
package io.wondrous.sns.claimcode;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies whether the code had been redeemed before, from the bound success dialog's arguments
 * ("arg_already_redeemed").
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeModule_ProvidesIsAlreadyRedeemedFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public ClaimCodeModule_ProvidesIsAlreadyRedeemedFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    Fragment fragment = fragmentProvider.get();
    // requireArguments throws IllegalStateException when the fragment has no arguments Bundle. A
    // Bundle without the key yields false, so a missing flag reads as not redeemed.
    return Boolean.valueOf(fragment.requireArguments().getBoolean("arg_already_redeemed"));
  }
}
