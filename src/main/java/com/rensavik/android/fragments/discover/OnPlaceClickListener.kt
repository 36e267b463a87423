/*
 * Callback through which the places adapter reports a tapped place.
 */
package com.rensavik.android.fragments.discover

import com.rensavik.android.models.net.response.Places

interface OnPlaceClickListener {

	fun onPlaceClick(place: Places.Place)

}
