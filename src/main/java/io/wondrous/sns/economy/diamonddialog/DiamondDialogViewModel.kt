/*
 * Holds the dialog's flags, the economy manager and a shared economy config stream, plus the click
 * subject that the fragment both feeds and observes.
 */
package io.wondrous.sns.economy.diamonddialog

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Inject
import javax.inject.Named

class DiamondDialogViewModel @Inject constructor(
    @Named("isBroadcaster") val isBroadcaster: Boolean,
    @Named(value = "showBuyMore") val showBuyMore: Boolean,
    val economy: SnsEconomyManager,
    config: ConfigRepository
) : ViewModel() {
    enum class Result { OK, BUY_MORE }

    data class Message(val isBroadcaster: Boolean, val isEnabled: Boolean, @StringRes val currencyResource: Int)

    /**
     * share() lets the message and refill subscribers use one upstream subscription while both are
     * active. subscribeOn moves the subscription work onto the io scheduler.
     */
    val economyConfig = config.economyConfig
        .subscribeOn(Schedulers.io())
        .share()
    /**
     * A PublishSubject emits only to current subscribers, so clicks made before subscription are
     * not replayed.
     */
    val onClick = PublishSubject.create<Result>()
}
