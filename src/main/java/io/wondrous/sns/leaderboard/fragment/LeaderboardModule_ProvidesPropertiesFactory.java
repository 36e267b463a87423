/*
 * Reads the page properties back out of the bound fragment's argument Bundle afresh each time get
 * is called.
 */
package io.wondrous.sns.leaderboard.fragment;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The page's properties, from the arguments LeaderboardFragment.createArgs wrote
 * ("fragment:arg:props").
 */
@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated
public final class LeaderboardModule_ProvidesPropertiesFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public LeaderboardModule_ProvidesPropertiesFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    // requireArguments throws IllegalStateException when the fragment has no arguments; a missing
    // key gives null, which checkNotNullFromProvides turns into a NullPointerException; a value of
    // another Serializable type fails the cast.
    return Preconditions.checkNotNullFromProvides(
        (LeaderboardProperties) fragmentProvider.get().requireArguments().getSerializable("fragment:arg:props"));
  }
}
