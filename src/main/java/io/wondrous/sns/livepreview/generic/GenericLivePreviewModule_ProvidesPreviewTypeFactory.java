package io.wondrous.sns.livepreview.generic;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the module's preview type binding, read from the bound fragment's arguments (an empty type when the host gave none).
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GenericLivePreviewModule_ProvidesPreviewTypeFactory
    implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public GenericLivePreviewModule_ProvidesPreviewTypeFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Object get() {
    android.os.Bundle args = fragmentProvider.get().requireArguments();
    return args.getString("GenericLivePreviewFr:args:previewType", "");
  }
}
