/*
 * Factory that takes each ViewModel from an injected Provider and attaches the saved-state handle
 * before returning it.
 */
package com.selvetor.di.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider

/**
 * Attaches the [SavedStateHandle] to the ViewModel supplied by [provider].
 */
class SavedStateTypedViewModelFactory<VM : ViewModel> constructor(
    val provider: Provider<VM>,
    stateRegistryOwner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(stateRegistryOwner, null) {

    /**
     * key and modelClass are ignored; the provider's instance is cast to T unchecked, so the
     * provider must yield the requested class.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return provider.get()
            .also { instance ->
                instance.stateHandle = handle
            } as T
    }
}
