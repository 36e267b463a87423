/*
 * Handles the balance request started by WalletBalanceOnSubscribe. An API error fails the
 * Completable, and a successful response is parsed into the interactor's wallet session before the
 * Completable completes.
 */
package com.rensavik.android.wallet

import com.rensavik.android.models.net.response.WalletBalance
import com.rensavik.android.utils.JsonUtils
import com.drasaria.walletsdk.network.OstJsonApiCallback
import com.drasaria.walletsdk.workflows.errors.OstError

import io.reactivex.CompletableEmitter

import org.json.JSONObject

class WalletBalanceApiCallback(private val onSubscribe: WalletBalanceOnSubscribe, private val completable: CompletableEmitter) : OstJsonApiCallback {
    override fun onOstJsonApiError(err: OstError, data: JSONObject?) {
        completable.onError(err)
    }

    override fun onOstJsonApiSuccess(data: JSONObject?) {
        // The session must still be set when the response arrives, or !! throws.
        val walletSession = onSubscribe.interactor.walletSession!!
        // If the response is null or parses to null, walletBalance becomes null instead of keeping
        // its old value.
        walletSession.walletBalance = JsonUtils.fullFeaturedGsonInstance.fromJson(data.toString(), WalletBalance.WalletBalanceWrapper::class.java)?.balance
        completable.onComplete()
    }
}
