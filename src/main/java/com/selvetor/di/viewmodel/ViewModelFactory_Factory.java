/*
 * Dagger Factory that builds a new ViewModelFactory on each get() call and hands it the map from
 * view model class to Provider that creatorsProvider returns. The map holds providers rather than
 * instances, so a view model is built only when ViewModelFactory.create asks for it.
 */
package com.selvetor.di.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.MapProviderFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  public final MapProviderFactory<Class<? extends ViewModel>, ViewModel> creatorsProvider;

  public ViewModelFactory_Factory(
      MapProviderFactory<Class<? extends ViewModel>, ViewModel> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final ViewModelFactory get() {
    return new ViewModelFactory((Map) creatorsProvider.get());
  }
}
