package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.ViewModel

/**
 * A fragment or activity that scopes the listed view models for its child fragments (see
 * [com.meetme.util.androidx.fragment.sharedViewModelStoreOwner]).
 */
interface SharedViewModelOwner {
    fun sharedViewModels(): List<Class<out ViewModel>>
}
