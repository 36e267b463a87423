/*
 * Sets up an incoming location message's map once it is ready. It places a marker at the message's
 * location, centres the camera there, sends map taps and long presses to the holder, and hides the
 * progress indicator.
 */
package com.rensavik.android.chat

import android.location.Location

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import kotlin.jvm.internal.Ref

internal class IncomingLocationMapReadyCallback(
    val holder: ChatFragment.IncomingLocationMessageViewHolder,
    private val mapLoadCompleted: Ref.BooleanRef,
    private val location: Location
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        // The flag is a shared reference, so whoever holds the same reference can see that the map
        // finished loading.
        mapLoadCompleted.element = true
        map.addMarker(MarkerOptions().position(LatLng(location.latitude, location.longitude)))
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
        // Both listeners reach the holder through this callback.
        map.setOnMapClickListener(IncomingLocationMapClickListener(this))
        map.setOnMapLongClickListener(IncomingLocationMapLongClickListener(this))
        val progressIndicatorView = holder.progressIndicatorView
        progressIndicatorView.hide()
    }
}
