/*
 * Turns an owner producer into a store producer: each invoke asks ownerProducer again and returns
 * that owner's ViewModelStore.
 */
package com.meetme.util.androidx.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SharedFragmentViewModelsKtSharedViewModels2(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
