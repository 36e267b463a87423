/*
 * Declares the pager screen's side of its presenter: the page size, how many places it shows, and
 * how it receives ids, the selected place, and load failures with retry and cancel actions.
 */
package com.rensavik.android.discover.places

import com.rensavik.android.domain.discover.places.PlaceId

interface PlacePreviewsPagerView {

    val perPage: Int

    val displayedPlacesCount: Int

    fun setCurrentPlaceId(placeId: PlaceId)

    fun addPlaceIds(placeIds: List<PlaceId>)

    fun onPlaceIdsLoadFailure(retryCallback: () -> Unit, cancelCallback: () -> Unit)

    fun cancelAndFinish()
}
