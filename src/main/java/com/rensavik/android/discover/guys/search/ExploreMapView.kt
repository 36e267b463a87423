/*
 * Callbacks ExploreMapPresenter uses to move the camera, return a search location, read the typed
 * place name and report geocoding failures.
 */
package com.rensavik.android.discover.guys.search

import com.google.android.gms.maps.model.LatLng
import com.rensavik.commons.feature.discover.MemberListId

interface ExploreMapView {
    fun moveCameraTo(location: LatLng, zoom: Float)
    fun setSearchResult(searchCriteria: MemberListId)
    val searchLocationName: String
    fun onGeocodingNotAvailable()
    fun onGeocodingNoResults()
}
