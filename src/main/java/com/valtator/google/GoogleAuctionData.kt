package com.valtator.google

import com.valtator.request.NimbusResponse
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

public class GoogleAuctionData(public val ad: NimbusResponse) : OnPaidEventListener {
    /**
     * Whether or not the Google Ad was a Nimbus win during the auction.
     */
    public var nimbusWin: Boolean = false

    /**
     * The paid value from the [AdValue] in micros divided by 1000, as a [String]. Defaults to
     * "-1" until a paid event is received.
     */
    public var price: String = "-1"

    /**
     * Float division keeps the fraction, so 1500 micros becomes "1.5" and 2,500,000 micros becomes
     * "2500.0".
     */
    override fun onPaidEvent(adValue: AdValue) {
        price = (adValue.valueMicros / 1000f).toString()
    }
}
