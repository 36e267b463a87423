package com.selvetor.di.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Looks up view model providers by class, keyed in the injected creators map.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // if we can't find creator for higher-level class, iterate over implementations
        Provider<? extends ViewModel> creator = creators.get(modelClass);
        // An exact key wins; otherwise the first registered subclass found is used, and map
        // iteration order decides between several.
        if (creator == null) {
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        // no creator found -- View is asking for a ViewModel we don't have a factory for
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }

        // safe to cast since T should be a subclass of ViewModel
        try {
            return (T) creator.get();
        } catch (Exception e) {
            // Any exception from the provider is rethrown wrapped, keeping the original as the
            // cause.
            throw new RuntimeException(e);
        }
    }
}
