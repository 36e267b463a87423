/*
 * Shows a location search field above a Google map and passes user actions to ExploreMapPresenter,
 * which answers through the ExploreMapView methods. The map is added as a child SupportMapFragment
 * once the view exists. It arrives later in onMapReady, which stores it and notifies the
 * presenter; until then map is null, so Explore clicks and camera moves do nothing. The search
 * button and the keyboard action both start geocoding. A chosen search goes back to
 * SearchGuysActivity as a RESULT_OK intent, and the activity is then dismissed.
 */
package com.rensavik.android.discover.guys.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.setActionBarTitle
import com.rensavik.android.commons.extensions.showActionBar
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.utils.EditTextUtil
import com.rensavik.android.utils.helpers.fragmentFloatArg
import com.rensavik.android.utils.helpers.fragmentOptionalParcelableArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

class ExploreMapFragment :
    PresenterBaseFragment<ExploreMapPresenter>(R.layout.fragment_explore_map),
    ExploreMapView,
    OnMapReadyCallback {

    val previousLatLng: LatLng? by fragmentOptionalParcelableArg()
    /**
     * 7f is the default used when the arguments carry no zoom.
     */
    val previousZoom: Float by fragmentFloatArg(7f)

    lateinit var mapFragment: SupportMapFragment
    var map: GoogleMap? = null

    /**
     * Built on first access; context!! throws if that first access comes before the fragment is
     * attached.
     */
    override val presenter: ExploreMapPresenter by mainThreadLazy { ExploreMapPresenter(this, previousLatLng, previousZoom, context!!) }

    /**
     * Reads the live view, so view!! throws when there is no view, either before onViewCreated or
     * after onDestroyView; surrounding whitespace is trimmed.
     */
    override val searchLocationName: String
        get() {
            val editText: EditText = view!!.findViewById(R.id.locationSearchEditText)
            return editText.text.toString().trim()
        }

    companion object {
        fun build() = ExploreMapFragment()

        /**
         * Each key is written only when its value is non-null, so passing a null zoom leaves
         * previousZoom at its 7f default.
         */
        fun buildWith(previousLatLng: LatLng?, previousZoom: Float?) = ExploreMapFragment().apply {
            arguments = Bundle(2).apply {
                previousLatLng?.let { putParcelable("previousLatLng", it) }
                previousZoom?.let { putFloat("previousZoom", it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment's view is already set when onViewCreated runs, which lets the requireView
        // calls inside afterViews succeed.
        afterViews()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked, and
        // the Explore item would not appear.
        setHasOptionsMenu(true)
    }

    fun afterViews() {
        mapFragment =
            SupportMapFragment.newInstance(GoogleMapOptions()
                                               .mapType(GoogleMap.MAP_TYPE_NORMAL)
                                               .zoomControlsEnabled(false)
                                               .zoomGesturesEnabled(true)
                                               .tiltGesturesEnabled(false)
                                               .compassEnabled(true))
        childFragmentManager
            .beginTransaction()
            .replace(R.id.mapContainer, mapFragment, "map")
            .commit()
        // Returns at once; the GoogleMap is handed to onMapReady later.
        mapFragment.getMapAsync(this)

        requireView().findViewById<ImageView>(R.id.locationSearchButton).setOnClickListener { presenter.geocodeLocationNameToLocation() }
        // Returning true consumes every editor action, whatever its id, once geocoding has been
        // started.
        requireView().findViewById<EditText>(R.id.locationSearchEditText).setOnEditorActionListener { _, _, _ ->
            presenter.geocodeLocationNameToLocation()
            true
        }
    }

    override fun onPause() {
        super.onPause()

        EditTextUtil.hideSoftKeyboard(activity)
    }

    override fun onDestroyView() {
        // mapFragment is lateinit, so this check avoids UninitializedPropertyAccessException if
        // the view goes away before afterViews ran. commitAllowingStateLoss lets the removal go
        // through even after state has been saved.
        if (::mapFragment.isInitialized) {
            childFragmentManager
                .beginTransaction()
                .remove(mapFragment)
                .commitAllowingStateLoss()
        }
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_discover_guys_search_location, menu)
    }

    override fun onResume() {
        super.onResume()

        showActionBar()
        setActionBarTitle(R.string.global_explore)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.explore) {
            explore()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onGeocodingNoResults() {
        if (isValid) {
            Toast.makeText(context, R.string.geocoding_no_results, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onGeocodingNotAvailable() {
        if (isValid) {
            Toast.makeText(context, R.string.geocoding_not_available, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setSearchResult(searchCriteria: MemberListId) {
        if (!isValid) {
            return
        }
        // The cast throws ClassCastException if any other activity hosts this fragment.
        val activity: SearchGuysActivity = activity as SearchGuysActivity
        val data: Intent = Intent().apply {
            putExtra("com.rensavik.android.intent.result.extra.SEARCH_CRITERIA", searchCriteria)
        }
        activity.setResult(Activity.RESULT_OK, data)
        activity.dismiss()
    }

    private fun explore() {
        // Nothing is sent until onMapReady has stored the map. After that, the current camera
        // centre and zoom are passed on unchanged; for example, a view centred on 59.9, 10.7 at
        // zoom 7 sends exactly those values.
        map?.let {
            val position = it.cameraPosition
            presenter.onExploreClick(position.target, position.zoom)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        presenter.onMapReady()
    }

    override fun moveCameraTo(location: LatLng, zoom: Float) {
        // newLatLngZoom jumps there without animation; the call is silently dropped while map is
        // still null.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom))
    }
}
