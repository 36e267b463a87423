package io.wondrous.sns.livepreview.generic;

import androidx.fragment.app.Fragment;
import org.jetbrains.annotations.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the module's maximum video duration binding: the host view stores its
 * duration in seconds (SnsLivePreviewHostView.maxVideoDurationInSec, from the live config's
 * "...maxVideoDurationInSec" keys) under the fragment's duration argument; the view model compares
 * it with the configured limit in milliseconds, so it is handed on in milliseconds. Null when the
 * host gave none.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GenericLivePreviewModule_ProvidesMaxVideoDurationInSecFactory
    implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public GenericLivePreviewModule_ProvidesMaxVideoDurationInSecFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  @Nullable
  public Object get() {
    android.os.Bundle args = fragmentProvider.get().requireArguments();
    String key = "GenericLivePreviewFr:args:maxVideoDurationInMs";
    return args.containsKey(key) ? Long.valueOf(java.util.concurrent.TimeUnit.SECONDS.toMillis(args.getLong(key))) : null;
  }
}
