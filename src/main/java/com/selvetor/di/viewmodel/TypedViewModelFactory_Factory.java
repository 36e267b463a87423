package com.selvetor.di.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new TypedViewModelFactory on every get() call; the view model
 * provider itself is handed over, so each create() gets a fresh view model.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class TypedViewModelFactory_Factory<VM extends ViewModel> implements Factory<TypedViewModelFactory<VM>> {
  private final Provider<VM> providerProvider;

  public TypedViewModelFactory_Factory(Provider<VM> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TypedViewModelFactory<VM> get() {
    return newInstance(providerProvider);
  }

  public static <VM extends ViewModel> TypedViewModelFactory_Factory<VM> create(Provider<VM> providerProvider) {
    return new TypedViewModelFactory_Factory<VM>(providerProvider);
  }

  public static <VM extends ViewModel> TypedViewModelFactory<VM> newInstance(Provider<VM> provider) {
    return new TypedViewModelFactory<VM>(provider);
  }
}
