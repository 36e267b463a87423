/*
 * Forwards a tap on an incoming location message's map to the holder's clickable view, reading the
 * holder through the ready callback that installed this listener.
 */
package com.rensavik.android.chat

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

internal class IncomingLocationMapClickListener(
    private val callback: IncomingLocationMapReadyCallback
) : GoogleMap.OnMapClickListener {

    override fun onMapClick(lng: LatLng) {
        // Taps are ignored while the holder has no valid position.
        if (callback.holder.adapterPosition != RecyclerView.NO_POSITION) {
            // Nothing happens if the holder has no clickable view.
            callback.holder.clickableView?.callOnClick()
        }
    }
}
