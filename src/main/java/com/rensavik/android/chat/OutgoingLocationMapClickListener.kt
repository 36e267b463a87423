package com.rensavik.android.chat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

internal class OutgoingLocationMapClickListener(
    private val callback: OutgoingLocationMapReadyCallback
) : GoogleMap.OnMapClickListener {

    override fun onMapClick(lng: LatLng) {
        // Taps are ignored while the holder has no valid position (-1).
        if (callback.holder.adapterPosition != -1) {
            callback.holder.clickableView?.callOnClick()
        }
    }
}
