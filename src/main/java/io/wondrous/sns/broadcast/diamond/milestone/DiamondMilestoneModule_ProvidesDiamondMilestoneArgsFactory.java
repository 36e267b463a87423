package io.wondrous.sns.broadcast.diamond.milestone;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Supplies DiamondMilestoneArgs taken from the bound fragment. The fragment must be bound before
 * get() is called.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiamondMilestoneModule_ProvidesDiamondMilestoneArgsFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  /**
   * The constructor takes an InstanceFactory, so every get() reads the same fragment that was
   * bound when the component was built.
   */
  public DiamondMilestoneModule_ProvidesDiamondMilestoneArgsFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    Fragment fragment = fragmentProvider.get();
    DiamondMilestoneModule module = DiamondMilestoneModule.INSTANCE;
    // Reads the args from the fragment's arguments
    return (DiamondMilestoneArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
        "requireArguments(...)");
  }
}
