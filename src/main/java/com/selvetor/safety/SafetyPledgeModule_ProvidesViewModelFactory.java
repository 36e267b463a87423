/*
 * Dagger Factory for the @ViewModel-qualified SafetyPledgeViewModel. On each get() it fetches the
 * Fragment and the TypedViewModelFactory and passes both to
 * SafetyPledgeModule.INSTANCE.providesViewModel.
 */
package com.selvetor.safety;

import androidx.fragment.app.Fragment;

import com.selvetor.di.viewmodel.TypedViewModelFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.selvetor.di.viewmodel.ViewModel")
@ScopeMetadata
public final class SafetyPledgeModule_ProvidesViewModelFactory implements Factory<SafetyPledgeViewModel> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<TypedViewModelFactory<SafetyPledgeViewModel>> factoryProvider;

  public SafetyPledgeModule_ProvidesViewModelFactory(Provider<Fragment> fragmentProvider,
      Provider<TypedViewModelFactory<SafetyPledgeViewModel>> factoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SafetyPledgeViewModel get() {
    // Both providers are asked on every call, so each call resolves the fragment and factory anew.
    return providesViewModel(fragmentProvider.get(), factoryProvider.get());
  }

  public static SafetyPledgeModule_ProvidesViewModelFactory create(Provider<Fragment> fragmentProvider,
      Provider<TypedViewModelFactory<SafetyPledgeViewModel>> factoryProvider) {
    return new SafetyPledgeModule_ProvidesViewModelFactory(fragmentProvider, factoryProvider);
  }

  public static SafetyPledgeViewModel providesViewModel(Fragment fragment,
      TypedViewModelFactory<SafetyPledgeViewModel> factory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null view model.
    return Preconditions.checkNotNullFromProvides(SafetyPledgeModule.INSTANCE.providesViewModel(fragment, factory));
  }
}
