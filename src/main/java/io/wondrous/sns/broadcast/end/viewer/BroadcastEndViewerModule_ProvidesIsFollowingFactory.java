/*
 * Supplies whether the viewer follows the streamer. It reads the boolean stored under
 * arg_broadcast_is_following, matching BroadcastEndViewerModule.IS_STREAMER_FOLLOWING_EXTRA, from
 * the fragment's arguments.
 */
package io.wondrous.sns.broadcast.end.viewer;

import androidx.fragment.app.Fragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastEndViewerModule_ProvidesIsFollowingFactory implements Factory<Boolean> {
  public final Provider<Fragment> fragmentProvider;

  public BroadcastEndViewerModule_ProvidesIsFollowingFactory(
      InstanceFactory<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Boolean get() {
    Fragment fragment = fragmentProvider.get();
    String name = "arg_broadcast_is_following";
    // Bundle.getBoolean returns false when the key is absent, so a missing flag reads as not
    // following. A missing bundle makes requireArguments throw.
    return fragment.requireArguments().getBoolean(name);
  }
}
