/*
 * Wraps one injected Provider as a ViewModelProvider.Factory for a single view model type.
 */
package com.selvetor.di.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;
import javax.inject.Provider;

public class TypedViewModelFactory<VM extends ViewModel> implements ViewModelProvider.Factory {

    public final Provider<VM> mProvider;

    @Inject
    public TypedViewModelFactory(Provider<VM> provider) {
        mProvider = provider;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored, so each call returns whatever the provider yields, cast unchecked
        // to T.
        return (T) mProvider.get();
    }
}
