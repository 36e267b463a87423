/*
 * Builds every requested ViewModel from the injected provider and ignores modelClass, so the
 * provider must yield the requested type.
 */
package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ProviderViewModelFactory(private val provider: Provider<ViewModel>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return this.provider.get() as T
    }
}
