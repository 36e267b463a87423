/*
 * Builds a new `SavedStateViewModelFactory` on each call from a view-model producer and a
 * saved-state registry owner.
 */
package com.selvetor.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateFactoryProvider(
    private val viewModelProducer: Function0<ViewModel>,
    private val stateRegistryOwner: Function0<SavedStateRegistryOwner>
) : Function0<Any> 
{
    override fun invoke(): Any
    {
        // The registry owner is resolved here, at each call, while the view-model producer is
        // passed on unevaluated.
        return SavedStateViewModelFactory(viewModelProducer, stateRegistryOwner())
    }
}
