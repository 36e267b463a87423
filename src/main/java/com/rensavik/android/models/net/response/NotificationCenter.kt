/*
 * Gson-parsed response holding a list of tabs, each pairing a title with an endpoint.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class NotificationCenter(
    @SerializedName("tabs")
    val tabs: List<Tab>
) {
    /**
     * Without annotations, Gson reads these from the keys title and endpoint.
     */
    class Tab(
        val title: String,
        val endpoint: String
    )
}
