package io.wondrous.sns.data

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.wondrous.sns.data.model.SnsPurchaseInfo

/**
 * Repository which can be used to observe purchases independently of the flow.
 */
interface PurchaseInfoRepository {

    /**
     * Emits events when new purchases happens.
     */
    fun purchases(): Flowable<SnsPurchaseInfo>

    /**
     * Gets the most recently added.
     */
    fun getLatestPurchase(): Maybe<SnsPurchaseInfo>
}
