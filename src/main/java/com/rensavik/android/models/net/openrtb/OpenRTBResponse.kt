/*
 * Models an OpenRTB bid response, where each seat bid carries bids holding ad markup and a price.
 */
package com.rensavik.android.models.net.openrtb

data class OpenRTBResponse(
    val bidid: String,
    val cur: String,
    val id: String,
    val seatbid: List<Seatbid>
) {
    data class Seatbid(
        val bid: List<Bid>,
        val seat: String
    )

    data class Bid(
        val adm: String,
        val price: Double
    )

    /**
     * Takes only the first bid of the first seat and returns null when either list is empty.
     */
    fun getBid(): Bid? {
        return seatbid.firstOrNull()?.bid?.firstOrNull()
    }
}
