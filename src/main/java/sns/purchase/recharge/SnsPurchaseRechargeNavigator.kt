package sns.purchase.recharge

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import sns.economy.SnsEconomyManager

class SnsPurchaseRechargeNavigator @Inject constructor(
    internal val economyManager: SnsEconomyManager
) : (SnsPurchaseRechargeParams) -> Completable {
    /**
     * Nothing runs until subscribed, and the recharge view is opened on the main thread.
     */
    override fun invoke(params: SnsPurchaseRechargeParams) =
        Completable
            .fromAction {
                economyManager.openRechargeView(params.activity, params.rechargeMenuSource)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
}
