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
 * Dagger factory for the preview's broadcast source info, read from the bound fragment's arguments (null when the host gave none).
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GenericLivePreviewModule_ProvidesDetailedSourceInfoFactory
    implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public GenericLivePreviewModule_ProvidesDetailedSourceInfoFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  @Nullable
  public Object get() {
    android.os.Bundle args = fragmentProvider.get().requireArguments();
    return args.getParcelable("GenericLivePreviewFr:args:broadcastSource");
  }
}
