/*
 * Hooks filteredSelectedProduct up to the view model's currency amount and selected product, using
 * an observer that ignores the amount and one that handles the selected product.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.MediatorLiveData

// Adds the currency amount and the selected product as sources of filteredSelectedProduct
class AbsGiftsMenuViewModelLambda48(val viewModel: AbsGiftsMenuViewModel) : Runnable {
    override fun run(): Unit {
        val filteredSelectedProduct: MediatorLiveData<LockableVideoGiftProduct> = viewModel.filteredSelectedProduct
        val currencyAmount = viewModel.currencyAmount
        // Each run creates new observers, and MediatorLiveData rejects a source that is already
        // added with a different observer, so this must run only once and on the main thread.
        val currencyObserver = AbsGiftsMenuViewModelSamObserver0(AbsGiftsMenuViewModelLambda3(15))
        filteredSelectedProduct.addSource(currencyAmount, currencyObserver)
        val selectedProduct = viewModel.selectedProduct
        val selectedProductObserver = AbsGiftsMenuViewModelSamObserver0(AbsGiftsMenuViewModelLambda0(viewModel, 8))
        filteredSelectedProduct.addSource(selectedProduct, selectedProductObserver)
    }
}
