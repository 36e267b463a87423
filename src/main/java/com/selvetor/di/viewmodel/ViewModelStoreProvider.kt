/*
 * Supplies a `ViewModelStore` on demand by asking the wrapped owner producer for its store at each
 * call.
 */
package com.selvetor.di.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    /**
     * The owner is resolved on every call, so each call reads the store of whatever owner the
     * producer currently returns.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
