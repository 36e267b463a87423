package sns.purchase.recharge

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.wondrous.sns.data.model.SnsBroadcastType

import javax.inject.Inject

import sns.economy.SnsEconomyManager

class SnsPurchaseRechargeNavigator @Inject constructor(
    internal val economyManager: SnsEconomyManager
) : (SnsPurchaseRechargeParams) -> Completable {
    /**
     * Nothing runs until subscribed, and the catalog is opened on the main thread. The broadcast
     * type is always UNKNOWN and the final flag is always false.
     */
    override fun invoke(params: SnsPurchaseRechargeParams) =
        Completable
            .fromAction {
                economyManager.openGiftCatalog(
                    params.activity,
                    params.rechargeMenuSource,
                    SnsBroadcastType.UNKNOWN,
                    false
                )
            }
            .subscribeOn(AndroidSchedulers.mainThread())
}
