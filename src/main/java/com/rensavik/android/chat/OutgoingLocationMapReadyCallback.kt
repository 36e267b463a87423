/*
 * Sets up an outgoing location message's map once it is ready. It places a marker and the camera
 * on the message's location, sends taps and long presses to the holder, and then hides the
 * progress indicator.
 */
package com.rensavik.android.chat

import android.location.Location

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

internal class OutgoingLocationMapReadyCallback(
    val holder: ChatFragment.OutgoingLocationMessageViewHolder,
    private val location: Location
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        map.addMarker(MarkerOptions().position(LatLng(location.latitude, location.longitude)))
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
        // Unlike the incoming variant, this callback sets no load-completed flag.
        map.setOnMapClickListener(OutgoingLocationMapClickListener(this))
        map.setOnMapLongClickListener(OutgoingLocationMapLongClickListener(this))

        holder.progressIndicatorView.hide()
    }
}
