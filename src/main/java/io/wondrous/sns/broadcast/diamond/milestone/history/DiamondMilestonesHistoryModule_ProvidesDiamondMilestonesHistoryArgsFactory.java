/*
 * Produces DiamondMilestonesHistoryArgs for the history screens from the Fragment held in an
 * InstanceFactory. Each get reads the fragment, passes it to the helper m along with two label
 * strings, and casts the result. The ProvideUserId, history view model and marquee view model
 * factories all call this get to obtain their args.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.botw.BotwViewModel$$ExternalSyntheticLambda0;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory(
      InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Object get() {
    Fragment fragment = fragmentProvider.get();
    DiamondMilestonesHistoryModule module = DiamondMilestonesHistoryModule.INSTANCE;
    // The result of m is cast, so anything other than DiamondMilestonesHistoryArgs fails here with
    // ClassCastException rather than later in a consumer.
    return (DiamondMilestonesHistoryArgs) BotwViewModel$$ExternalSyntheticLambda0.m(fragment, "fragment",
        "requireArguments(...)");
  }
}
