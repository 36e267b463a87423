/*
 * Keeps an in-memory list of up to 20 purchases, newest first, read once from the persistence
 * layer and written back in the background after each addition. Readers get the newest entry or
 * every stored entry as reactive streams.
 */
package io.wondrous.sns.data.economy.purchases

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.PurchaseInfoRepository
import io.wondrous.sns.data.model.SnsPurchaseInfo
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgLocalPurchaseInfoRepository @Inject constructor(
        private val persistence: TmgLocalPurchaseInfoPersistenceLayer
)
    : PurchaseInfoRepository {

    /**
     * Lazy, so the load runs on first use by any method rather than at construction.
     */
    private val purchaseInfos: LinkedList<SnsPurchaseInfo> by lazy {
        LinkedList(persistence.load())
    }

    fun addPurchase(purchaseInfo: SnsPurchaseInfo) {
        purchaseInfos.addFirst(purchaseInfo)

        // Only the 20 most recent purchases are kept
        if (purchaseInfos.size > 20) {
            purchaseInfos.removeLast()
        }

        // The save runs on the io scheduler and nothing waits for it, so addPurchase returns
        // before the file is written.
        Completable
                .create { emitter ->
                    persistence.save(purchaseInfos)
                    emitter.onComplete()
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    override fun getLatestPurchase(): Maybe<SnsPurchaseInfo> = Maybe
            .create<SnsPurchaseInfo> { emitter ->
                if (purchaseInfos.size > 0) {
                    emitter.onSuccess(purchaseInfos.first)
                }
                // Completes with no value when the list is empty.
                emitter.onComplete()
            }

    override fun purchases(): Flowable<SnsPurchaseInfo> = Flowable.fromIterable(purchaseInfos)
}
