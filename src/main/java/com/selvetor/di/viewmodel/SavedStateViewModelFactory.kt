/*
 * Factory that builds ViewModels from a lambda and attaches the saved-state handle, plus a
 * Fragment helper that wires this factory into a lazy ViewModel lookup.
 */
package com.selvetor.di.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateViewModelFactory<out VM : ViewModel>(
    val viewModelProducer: () -> VM,
    stateRegistryOwner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(stateRegistryOwner, null) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val instance = viewModelProducer.invoke()

        // Set only after the producer returns, so savedState properties read in the ViewModel's
        // constructor or init blocks still throw.
        instance.stateHandle = handle

        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}

/**
 * Store and registry owners default to this fragment; the factory is built on first access, and
 * the producer runs only if the store lacks a ViewModel of this class.
 */
inline fun <reified VM : ViewModel> Fragment.savedStateViewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline stateRegistryOwner: () -> SavedStateRegistryOwner = { this },
    noinline viewModelProducer: () -> VM
): Lazy<VM> = createViewModelLazy(
    viewModelClass = VM::class,
    storeProducer = { ownerProducer().viewModelStore },
    factoryProducer = {
        val owner = stateRegistryOwner()
        SavedStateViewModelFactory(
            viewModelProducer = viewModelProducer,
            stateRegistryOwner = owner
        )
    }
)
