package io.wondrous.sns.claimcode;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the claimed awards from the bound success dialog's arguments ("arg_reward", put there
 * by the claim code screen when the claim succeeds).
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClaimCodeModule_ProvidesRewardListFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public ClaimCodeModule_ProvidesRewardListFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    Fragment fragment = fragmentProvider.get();
    return Preconditions.checkNotNullFromProvides(fragment.requireArguments().getParcelableArrayList("arg_reward"));
  }
}
