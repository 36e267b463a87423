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
 * Dagger factory for the preview's list position binding: the position the host put into the bound fragment's arguments, or null when it gave none.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GenericLivePreviewModule_ProvidesPreviewPositionInListFactory
    implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public GenericLivePreviewModule_ProvidesPreviewPositionInListFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  @Nullable
  public Object get() {
    android.os.Bundle args = fragmentProvider.get().requireArguments();
    String key = "GenericLivePreviewFr:args:previewPositionInList";
    return args.containsKey(key) ? Integer.valueOf(args.getInt(key)) : null;
  }
}
