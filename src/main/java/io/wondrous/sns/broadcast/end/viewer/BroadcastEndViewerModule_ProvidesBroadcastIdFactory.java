/*
 * Supplies the broadcast id for the end screen. It reads the string stored under arg_broadcast_id,
 * the same key as BroadcastEndViewerModule.BROADCAST_ID, from the arguments bundle of the provided
 * fragment.
 */
package io.wondrous.sns.broadcast.end.viewer;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BroadcastEndViewerModule_ProvidesBroadcastIdFactory implements Factory<String> {
  public final Provider<Fragment> fragmentProvider;

  public BroadcastEndViewerModule_ProvidesBroadcastIdFactory(
      InstanceFactory<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final String get() {
    Fragment fragment = fragmentProvider.get();
    String name = "arg_broadcast_id";
    String broadcastId = fragment.requireArguments().getString(name);
    // requireArguments already throws when the fragment has no bundle. A missing key gives null,
    // which checkNotNull turns into an exception, so get() never returns null.
    Intrinsics.checkNotNull(broadcastId);
    return broadcastId;
  }
}
