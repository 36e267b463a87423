/*
 * Creates one PlacePreviewFragment for each place id, in list order. Whoever adds ids to
 * placeIdsList must also notify the adapter of the change.
 */
package com.rensavik.android.discover.places

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rensavik.android.domain.discover.places.PlaceId

class PlacePreviewsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    val placeIdsList = mutableListOf<PlaceId>()

    override fun getItem(position: Int): Fragment = PlacePreviewFragment.buildWith(placeIdsList[position])

    override fun getCount() = placeIdsList.size

}
