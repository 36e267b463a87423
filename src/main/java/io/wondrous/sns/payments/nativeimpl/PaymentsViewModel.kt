/*
 * Keeps the chosen data source factory in a LiveData and rebuilds the paged product list each time
 * a new factory is set, while tracking a loading flag, an empty flag and the selected product.
 * setDataFactory raises the loading flag and triggers the rebuild. Each emitted list lowers the
 * flag and hooks invalidation so a reload raises it again. Selection listens to the same list, so
 * restoredProductId has to be set before the list arrives for the restore to take effect.
 */
package io.wondrous.sns.payments.nativeimpl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.paging.ErrorDataSource
import io.wondrous.sns.payments.prefs.LastSelectedProductIdPreference
import javax.inject.Inject

class PaymentsViewModel @Inject constructor(
    val lastSelectedProductIdPreference: LastSelectedProductIdPreference
) : ViewModel() {

    /**
     * The selection observer clears this after it matches a product, so a restore applies only
     * once.
     */
    var restoredProductId: String? = null
        set(value) {
            field = value
        }

    /**
     * Both sizes are 20, but the payment source returns the full catalog in its initial load
     * whatever the hint.
     */
    private val pageConfig = PagedList.Config.Builder()
        .setPageSize(20)
        .setEnablePlaceholders(true)
        .setInitialLoadSizeHint(20)
        .build()

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: MutableLiveData<Boolean> = _isLoading

    private val dataSourceFactory: MutableLiveData<ErrorDataSource.Factory<String, PaymentProduct>> = MutableLiveData()

    val productList: LiveData<PagedList<PaymentProduct>> = dataSourceFactory.switchMap {
        // switchMap drops the list built from the previous factory. The initial key "0" reaches
        // loadInitial, where PaymentsDataSource ignores it.
        LivePagedListBuilder(it, pageConfig)
            .setInitialLoadKey("0")
            .build()
            .map { list ->
                list.dataSource.addInvalidatedCallback { _isLoading.postValue(true) }
                // The map body runs on the main thread, so a direct set works here. The
                // invalidation callback above uses postValue because it may fire from another
                // thread.
                _isLoading.value = false
                list
            }
    }
    val isEmpty: LiveData<Boolean> = productList.map { it.isEmpty() }

    val _selectedProduct = MediatorLiveData<PaymentProduct>()
    val selectedProduct: MediatorLiveData<PaymentProduct> = _selectedProduct

    fun setDataFactory(factory: ErrorDataSource.Factory<String, PaymentProduct>) {
        // Set before the factory so observers see loading before the rebuilt list exists.
        _isLoading.value = true
        dataSourceFactory.value = factory
    }

    init {
        // Prefer the restored product, then the default one, then the first in the list
        _selectedProduct.addSource(productList) { _ ->
            if (restoredProductId != null) {
                // With restored id "B" and list [A (default), B], B is selected and the default
                // branch is skipped. If no id matches, restoredProductId stays set, so the default
                // is skipped and the first-item fallback applies.
                productList.value?.forEach {
                    if (it.id == restoredProductId) {
                        _selectedProduct.value = it
                        restoredProductId = null
                    }
                }
            } else {
                productList.value?.forEach {
                    // When several products are marked default, the last one in the list wins.
                    if (it.isDefaultSelected) {
                        _selectedProduct.value = it
                    }
                }
            }

            // The selection carries over between list emissions, so the first item is chosen only
            // when nothing has ever been selected. A null or empty list leaves the selection null.
            if (_selectedProduct.value == null) {
                if (!productList.value.isNullOrEmpty()) {
                    _selectedProduct.value = productList.value?.get(0)
                }
            }
        }
    }
}
