/*
 * Turns a long press on an outgoing location message's map into a long click on the holder's
 * clickable view, when that view exists.
 */
package com.rensavik.android.chat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

internal class OutgoingLocationMapLongClickListener(
    private val callback: OutgoingLocationMapReadyCallback
) : GoogleMap.OnMapLongClickListener {

    override fun onMapLongClick(lng: LatLng) {
        callback.holder.clickableView?.performLongClick()
    }
}
