/*
 * Loads the whole payment catalog for one payment type as a single page for the Android paging
 * library, blocking the loading thread on the repository call and sending failures to the error
 * callback. The result goes to the paging callback with no previous or next keys, so later loads
 * add nothing. The three nested factories differ only in the PaymentType they bind, which lets a
 * caller pick the catalog by swapping factories.
 */
package io.wondrous.sns.payments.nativeimpl

import androidx.paging.DataSource
import com.meetme.utils.rxjava.toResult
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.data.paging.ErrorDataSource
import javax.inject.Inject

/**
 * Construction throws IllegalArgumentException through requireNotNull when the factory passes a
 * null error callback.
 */
class PaymentsDataSource(
    private val paymentsRepository: PaymentsRepository,
    private val paymentType: PaymentType,
    errorCallback: ErrorDataSource.ErrorCallback?
) : ErrorDataSource<String, PaymentProduct>(requireNotNull(errorCallback)) {

    private val loadedItems = hashSetOf<Product>()

    override fun invalidate() {
        super.invalidate()
        // Runs after the superclass invalidation, so the set of products is emptied once this
        // source is marked invalid.
        loadedItems.clear()
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, PaymentProduct>
    ) {
        // Blocks the current thread until the catalog observable emits its first value, wrapped as
        // a result that carries either data or an error.
        val result = paymentsRepository.getPaymentCatalog(paymentType).toResult().blockingFirst()
        if (result.isSuccess) {
            loadedItems.addAll(result.data.orEmpty())
            // Null before and after keys tell the paging library that no further pages exist,
            // which is why loadAfter and loadBefore can stay empty.
            callback.onResult(result.data as MutableList<PaymentProduct>, null, null)
        } else {
            // On failure the paging callback is never called, so the list gets no items and only
            // the error callback hears about it.
            onError(result.error)
        }
    }

    // The whole catalog is delivered by the initial load, there are no further pages
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, PaymentProduct>) {}
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, PaymentProduct>) {}

    /**
     * The view model installs one of these through setDataFactory.
     */
    class CreditCardFactory @Inject constructor(private val paymentsRepository: PaymentsRepository) : ErrorDataSource.Factory<String, PaymentProduct>() {
        override fun create(errorCallback: ErrorDataSource.ErrorCallback?): DataSource<String, PaymentProduct> = PaymentsDataSource(paymentsRepository, PaymentType.CREDIT_CARD, errorCallback)
    }

    class PaypalFactory @Inject constructor(private val paymentsRepository: PaymentsRepository) : ErrorDataSource.Factory<String, PaymentProduct>() {
        override fun create(errorCallback: ErrorDataSource.ErrorCallback?): DataSource<String, PaymentProduct> = PaymentsDataSource(paymentsRepository, PaymentType.PAYPAL, errorCallback)
    }

    class IapFactory @Inject constructor(private val paymentsRepository: PaymentsRepository) : ErrorDataSource.Factory<String, PaymentProduct>() {
        override fun create(errorCallback: ErrorDataSource.ErrorCallback?): DataSource<String, PaymentProduct> = PaymentsDataSource(paymentsRepository,PaymentType.IAP, errorCallback)
    }

}
