package io.wondrous.sns.battles.topfans;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Supplies BattleTopFansArgs taken from the fragment held by the InstanceFactory passed to the
 * constructor.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattleTopFansModule_ProvidesBroadcastArgsFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public BattleTopFansModule_ProvidesBroadcastArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    // The cast below throws ClassCastException if the arguments yield any other type.
    Fragment fragment = fragmentProvider.get();
    // Reads the args from the fragment's required arguments
    return (BattleTopFansArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
        "requireArguments(...)");
  }
}
