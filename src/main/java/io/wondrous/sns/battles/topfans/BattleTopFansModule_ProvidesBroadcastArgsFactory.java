/*
 * Produces a BattleTopFansArgs from a Fragment supplied by the component. get() reads the fragment
 * from its provider, passes it to a shared helper together with two message strings, and casts the
 * result to the args type.
 */
package io.wondrous.sns.battles.topfans;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BattleTopFansModule_ProvidesBroadcastArgsFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  /**
   * The fragment arrives as a Dagger InstanceFactory, a Provider that wraps one fixed instance, so
   * every get() sees the same fragment.
   */
  public BattleTopFansModule_ProvidesBroadcastArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    // If the helper returns something other than a BattleTopFansArgs, the cast below throws a
    // ClassCastException.
    Fragment fragment = fragmentProvider.get();
    // Reads the args from the fragment's required arguments
    return (BattleTopFansArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
        "requireArguments(...)");
  }
}
