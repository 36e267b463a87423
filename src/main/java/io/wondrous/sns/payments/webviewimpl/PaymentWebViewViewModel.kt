/*
 * Drives a payment web view from the live config. The config's url for the chosen payment type
 * becomes a one-shot url event, and a missing url becomes an isEmpty signal. Both outputs read one
 * replayed config stream, so while either is observed they share a single upstream subscription.
 * reload() and purchaseComplete are the inputs, and each is exposed as LiveData for the view. A
 * true purchase result emits the currency name and forces an economy refresh.
 */
package io.wondrous.sns.payments.webviewimpl

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.meetme.util.androidx.lifecycle.LiveDataUtils

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.OAuthManager
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.economy.SnsEconomy
import sns.option.Some
import sns.option.toOption

import javax.inject.Inject

class PaymentWebViewViewModel @Inject constructor(
    configRepository: ConfigRepository,
    snsEconomy: SnsEconomy,
    oAuthManager: OAuthManager,
    economyManager: SnsEconomyManager,
    paymentType: PaymentType
) : ViewModel() {

    /**
     * Emits once for each reload() call.
     */
    val reloadCalled: LiveData<Unit>
    /**
     * Carries the payment url with the access token added, wrapped so each url is handled once.
     */
    val url: LiveData<LiveDataEvent<String>>
    val currencyPurchased: LiveData<LiveDataEvent<Int>>
    /**
     * Emits only true, once for each config that lacks a url for the payment type, and never emits
     * false.
     */
    val isEmpty: LiveData<Boolean>
    val reloadSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    /**
     * Only true values reach currencyPurchased, and as a BehaviorSubject it replays its last value
     * to new subscribers.
     */
    val purchaseComplete: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    init {
        // Shared live config stream, subscribed on the IO scheduler
        val liveConfig = configRepository.liveConfig
                .subscribeOn(Schedulers.io())
                .replay(1)
                .refCount()

        reloadCalled = LiveDataUtils.toLiveData(reloadSubject)

        url = LiveDataUtils.toLiveData(
            liveConfig
                .map {
                    // Only PAYPAL and CREDIT_CARD have config urls; any other type yields null, so
                    // url never emits and isEmpty emits true.
                    val webViewUrl = when (paymentType) {
                        PaymentType.PAYPAL -> it.paypalWebViewUrl
                        PaymentType.CREDIT_CARD -> it.creditCardWebViewUrl
                        else -> null
                    }
                    webViewUrl.toOption()
                }
                .filter { it is Some }
                .map { LiveDataEvent(oAuthManager.injectAccessToken((it as Some<String>).value)) }
        )

        isEmpty = LiveDataUtils.toLiveData(
            liveConfig
                .map {
                    // Uses the same mapping as url, so for each config value exactly one of url
                    // and isEmpty emits.
                    val webViewUrl = when (paymentType) {
                        PaymentType.PAYPAL -> it.paypalWebViewUrl
                        PaymentType.CREDIT_CARD -> it.creditCardWebViewUrl
                        else -> null
                    }
                    webViewUrl.toOption()
                }
                .filter { it !is Some }
                .map { true }
        )

        currencyPurchased = LiveDataUtils.toLiveData(
            purchaseComplete
                .filter { it }
                // The event carries the name of the purchased currency; the balance is fetched
                // again so that it shows the purchase.
                .map { LiveDataEvent(economyManager.currencyName) }
                .doOnNext { snsEconomy.forceUpdate() }
        )
    }

    fun reload() {
        reloadSubject.onNext(Unit)
    }
}

/**
 * The url with the current access token as its access_token parameter; without a token, or when
 * the url already has one, the url is returned unchanged.
 */
private fun OAuthManager.injectAccessToken(url: String): String {
    val token = tmgAccessToken ?: return url
    val uri = Uri.parse(url)
    // A url that already has access_token keeps its own value instead of gaining a second one;
    // otherwise a url with query x=1 and token t ends with x=1&access_token=t.
    if (uri.getQueryParameter("access_token") != null) return url
    return uri.buildUpon()
        .appendQueryParameter("access_token", token)
        .build()
        .toString()
}
