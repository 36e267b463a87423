package com.selvetor.di.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that builds a new TypedViewModelFactory on every get() call.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class TypedViewModelFactory_Factory<VM extends ViewModel> implements Factory<TypedViewModelFactory<VM>> {
  @Override
  public final TypedViewModelFactory<VM> get() {
    return new TypedViewModelFactory<>(null);
  }
}
