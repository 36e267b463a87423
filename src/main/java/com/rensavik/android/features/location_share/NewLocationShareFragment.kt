/*
 * Lets the user pick a location to send in chat by panning a map under a pin image. On view
 * creation it requests location permissions, adds a new SupportMapFragment to the map container
 * and hooks camera moves to refresh the pin. Tapping send disables the button, snapshots the map
 * and crops the image through Utils. It then passes the result to the activity-scoped
 * ChatHubViewModel as a LOCATION_SHARE to the recipient and pops the back stack. A null snapshot
 * turns the button back on so the user can try again.
 */
package com.rensavik.android.features.location_share

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.rensavik.android.R
import com.rensavik.android.chat.ChatHubViewModel
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.utils.helpers.fragmentStringArg

@SuppressLint("MissingPermission")
class NewLocationShareFragment : BaseFragment(R.layout.fragment_chat_location) {

    /**
     * Recipient id from the fragment arguments, empty by default. It becomes the one-element
     * recipient list of the sent media.
     */
    private val recipient: String by fragmentStringArg("")
    private val sender: String by fragmentStringArg("")
    /**
     * Scoped to the hosting activity, so the instance outlives this fragment after it is popped.
     */
    private val viewModel: ChatHubViewModel by activityViewModels()

    private var map: GoogleMap? = null
    private var marker: ImageView? = null
    private var sendButton: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        marker = view.findViewById(R.id.marker)
        sendButton = view.findViewById(R.id.send_location)

        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Asks for fine and coarse location. The result is not awaited, so the map is set up
        // whether or not access is granted.
        ActivityCompat.requestPermissions(requireActivity(), permissions, 10002)

        val options = GoogleMapOptions()
            .mapType(GoogleMap.MAP_TYPE_NORMAL)
            .zoomControlsEnabled(false)
            .zoomGesturesEnabled(true)
            .tiltGesturesEnabled(false)
            .compassEnabled(true)


        // The new map fragment replaces whatever sits in map_container, tagged map-share. commit
        // is asynchronous, but getMapAsync calls back only once the map is ready.
        val mapFragment = SupportMapFragment.newInstance(options)
        childFragmentManager.beginTransaction()
            .replace(R.id.map_container, mapFragment, "map-share")
            .commit()
        mapFragment.getMapAsync {  googleMap ->

            googleMap.setPadding(40, 300, 40, 100)

            // Each camera movement sets the pin image and posts a second set 500 ms later. The
            // isAdded check keeps the delayed task from reading resources after the fragment is
            // detached, where that would throw.
            googleMap.setOnCameraMoveListener {

                marker?.setImageDrawable(resources.getDrawable(R.drawable.ic_loc_pin))

                val handler = Handler()
                handler.postDelayed(Runnable {
                    if (!isAdded) return@Runnable
                    marker?.setImageDrawable(resources.getDrawable(R.drawable.ic_loc_pin))
                }, 500)

            }
        }

        sendButton?.setOnClickListener {
            // Disabled first so repeated taps cannot start several snapshots before the first one
            // finishes.
            it.isEnabled = false
            // The same map fragment is asked again. It is already ready, so the callback gets the
            // live map to snapshot.
            mapFragment.getMapAsync { googleMap ->

                googleMap.snapshot { bitmap ->
                    if (bitmap == null) {
                        sendButton?.isEnabled = true
                        return@snapshot
                    }
                    val snapShot = Utils.cropLocationSnapShot(bitmap)
                    viewModel.sendMedia(snapShot, listOf(recipient), ChatHubViewModel.MediaType.LOCATION_SHARE, -1, null)
                    Utils.hideKeyboardFrom(snapShot.context.applicationContext, snapShot)
                    // Leaves the screen only after the media has been handed to the view model.
                    NavHostFragment.findNavController(this).popBackStack()
                }
            }
        }
    }

    companion object {

    }
}
