/*
 * Shows one shared location read-only. The point arrives as a LatLng argument under the "latlng"
 * key in onCreate. The layout's child map fragment is then loaded asynchronously and given a
 * marker and a camera centred on that point, while a button hands the same point to an external
 * maps app through a geo URI. The root view is held in a field between onCreateView calls, so a
 * view left from an earlier call is removed from its old parent before a new one is inflated. When
 * latlng is absent the map stays unmarked and the button does nothing.
 */
package com.rensavik.android.features.location_share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.firebase.Crashlytics

class LocationViewFragment : Fragment() {
    /**
     * Root of the last inflated layout. If inflation throws, it keeps whatever it held before,
     * which may be null.
     */
    private var view: View? = null
    /**
     * Point to display. It is null when the argument is missing, which turns off both the marker
     * and the open-in-maps button.
     */
    var latlng: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at creation. The map callback and the click listener later read this field,
        // not the arguments.
        latlng = arguments?.getParcelable("latlng")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is kept across recreations, so detach it from its old parent first
        if (view != null) {
            val parent = if (view != null) (view as View).parent else null
            val group = if (parent is ViewGroup) parent as ViewGroup else null
            if (group != null) {
                group.removeView(view)
            }
        }

        // An inflation failure is reported to Crashlytics and swallowed, so the method then
        // returns the previous view or null instead of crashing.
        try {
            view =
                inflater.inflate(R.layout.fragment_chat_location_view, container, false)
        } catch (e: InflateException) {
            Crashlytics.logException(e)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
         debug("onResume", this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map fragment is declared in the layout and found through the child fragment manager.
        // The !! throws if no fragment has that id.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        mapFragment!!.getMapAsync { googleMap ->
            if (latlng != null) {

                // Shared setup from LocationUtils is applied before the marker and camera are set.
                LocationUtils.setupMap(googleMap)

                googleMap.addMarker(
                    MarkerOptions()
                        .position(latlng!!)
                )

                // Jumps to the point at zoom 13 without animation.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng!!, 13f))

            } else {
                 debug("location view no latlng", this)
            }
        }
        view.findViewById<View>(R.id.open_in_maps).setOnClickListener {
            // Placeholder template. For a point at 59.9, 10.7 it becomes
            // geo:59.9,10.7?q=59.9,10.7(Location name), which asks the maps app to centre on that
            // point and label it.
            val uri: String = "geo:<lat>,<lng>?q=<lat>,<lng>(Location name)"
            // Without a point the tap is ignored.
            val current = latlng ?: return@setOnClickListener
            val gmmIntentUri = Uri.parse(
                uri
                    .replace("<lat>", current.latitude.toString())
                    .replace("<lng>", current.longitude.toString())
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // resolveActivityInfo returns null when no installed activity handles the geo intent.
            // In that case a dialog is shown instead of calling startActivity, which would throw
            // ActivityNotFoundException.
            var avail =
                mapIntent.resolveActivityInfo(requireContext().packageManager, 0)
            if (avail != null) {
                startActivity(mapIntent)
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage("You don't have a maps application available")
                    .create()
                    .show()
            }
        }
    }

    companion object {

    }
}
