/*
 * Supplies the GenericLivePreviewViewModel for a fragment by asking an AndroidX ViewModelProvider
 * over that fragment, with a TypedViewModelFactory wrapping the view model factory as the creator.
 */
package io.wondrous.sns.livepreview.generic;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selvetor.di.viewmodel.TypedViewModelFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the module's view model binding: the preview view model kept in the bound
 * fragment's view model store, built by GenericLivePreviewViewModel_Factory on first use.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GenericLivePreviewModule_ProvidesViewModelFactory
    implements Factory {
  public final Provider<Fragment> fragmentProvider;
  // Consulted only when the fragment's store holds no GenericLivePreviewViewModel yet, so the
  // fragment arguments are read when a view model is created, not on every get().
  public final GenericLivePreviewViewModel_Factory viewModelProvider;

  public GenericLivePreviewModule_ProvidesViewModelFactory(InstanceFactory fragmentProvider,
      GenericLivePreviewViewModel_Factory viewModelProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public Object get() {
    GenericLivePreviewViewModel viewModel = new ViewModelProvider(fragmentProvider.get(),
        new TypedViewModelFactory<GenericLivePreviewViewModel>(viewModelProvider))
        .get(GenericLivePreviewViewModel.class);
    // A null view model throws NullPointerException here rather than reaching the injected
    // fragment.
    return Preconditions.checkNotNullFromProvides(viewModel);
  }
}
