/*
 * Each get call makes a new presenter together with a new model, because the model factory
 * constructs one on every call.
 */
package io.wondrous.sns.leaderboard.fragment;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the page's presenter: the bound page is its view, the page's model its model.
 */
@ScopeMetadata()
@QualifierMetadata()
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LeaderboardPresenter_Factory implements Factory {
  public final Provider<Fragment> viewProvider;

  public final LeaderboardModel_Factory modelProvider;

  public LeaderboardPresenter_Factory(InstanceFactory viewProvider, LeaderboardModel_Factory modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public final Object get() {
    // The bound fragment must implement LeaderboardMvp.View or this cast throws
    // ClassCastException; every presenter made here shares that same fragment instance.
    return new LeaderboardPresenter((LeaderboardMvp.View) viewProvider.get(), (LeaderboardMvp.Model) modelProvider.get());
  }
}
