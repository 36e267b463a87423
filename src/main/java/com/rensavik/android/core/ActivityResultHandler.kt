/*
 * Default handling of the honey purchase activity result, turned into a success or cancelled event
 * posted on the event bus.
 */
package com.rensavik.android.core

import android.content.Intent

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.PlayStoreHoneyPurchaseCancelledEvent
import com.rensavik.android.bus.events.PlayStoreHoneyPurchaseSuccessfulEvent
import com.rensavik.android.routing.RequestCodes
import com.rensavik.android.utils.purchases.PlaystorePurchasesUtil

interface ActivityResultHandler {

    /**
     * Handles only the honey purchase's request code and returns true for it; other codes return
     * false so another handler can take them.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return when(requestCode){
            RequestCodes.PLAY_SERVICES_PURCHASE_SUCCESS_HONEY -> {
                // This is null when data is absent and -1 when the extra is missing, so both cases
                // fall to the cancelled branch.
                val getResponseCode = data?.getIntExtra("RESPONSE_CODE", -1)
                val resultOk = PlaystorePurchasesUtil.BILLING_RESPONSE_RESULT_OK
                if (getResponseCode != null && getResponseCode == resultOk) {
                    // A non-null response code means data was non-null, so the success event
                    // carries the returned intent.
                    RxEventBus.post(PlayStoreHoneyPurchaseSuccessfulEvent(data!!))
                } else {
                    RxEventBus.post(PlayStoreHoneyPurchaseCancelledEvent())
                }
                return true
            }
            else -> false
        }
    }

}
