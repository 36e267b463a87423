package com.rensavik.android.utils.purchases

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

interface IPlayStoreHelper {

    /**
     * Returns at once when SimpleDi gives no controller, and the outcome is never passed back to
     * the caller.
     */
    fun consumePurchases() {
        val controller = SimpleDi.playstoreServiceController() ?: return
        controller.consumePurchases()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {

                },
                onSuccess = {

                })
    }
}
