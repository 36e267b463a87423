/*
 * Dagger factory that produces the DiamondMilestoneArgs for a fragment held in an InstanceFactory,
 * resolving them anew on every get().
 */
package io.wondrous.sns.broadcast.diamond.milestone;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiamondMilestoneModule_ProvidesDiamondMilestoneArgsFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public DiamondMilestoneModule_ProvidesDiamondMilestoneArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    // The instance factory returns the same bound fragment each time. That fragment and two string
    // constants are passed to a shared helper, and its result is cast to DiamondMilestoneArgs, so
    // a result of another type throws ClassCastException.
    Fragment fragment = fragmentProvider.get();
    DiamondMilestoneModule module = DiamondMilestoneModule.INSTANCE;
    // Reads the args from the fragment's arguments
    return (DiamondMilestoneArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
        "requireArguments(...)");
  }
}
