/*
 * Calls the assignable updateCount callback for every event posted on RxEventBus, subscribing once
 * when the presenter is built; the API client defaults to the one SimpleDi provides for the given
 * context.
 */
package com.rensavik.android.features.profile

import com.rensavik.android.features.rxjava.plusAssign
import android.content.Context
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.subscribeBy
import io.reactivex.rxjava3.disposables.CompositeDisposable

@Deprecated("")
class MyProfileAwardsPresenter(
    val context: Context,
    val client: HornetApiClient = SimpleDi.horneClient(context)
) {

    /**
     * Null until someone assigns it; events that arrive before then cause nothing.
     */
    var updateCount: (() -> Unit)? = null

    init {
        CompositeDisposable().also { disposables ->
            disposables += (
                RxEventBus.observable
                    .filter { true }
                    .subscribeBy {
                        updateCount?.invoke()
                    }
            )
        }

    }

}
