/*
 * Dagger factory that yields the FragmentActivity hosting the bound Fragment: get() reads the
 * Fragment from its InstanceFactory and passes it to activityFromFragment, which null-checks the
 * result.
 */
package io.wondrous.sns.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SnsFragmentComponent_FragmentModule_ActivityFromFragmentFactory implements Factory {
  public final InstanceFactory fragmentProvider;

  public SnsFragmentComponent_FragmentModule_ActivityFromFragmentFactory(
      InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    return activityFromFragment((Fragment) fragmentProvider.get());
  }

  public static FragmentActivity activityFromFragment(Fragment fragment) {
    // requireActivity throws IllegalStateException when the fragment is not attached, so this may
    // only be requested while the fragment has an activity.
    FragmentActivity activity = fragment.requireActivity();
    Preconditions.checkNotNullFromProvides(activity);
    return activity;
  }
}
