/*
 * Sealed Parcelable keys that select a stored list: the shared places list, the events list, or
 * one place or event by id.
 */
package com.rensavik.android.domain.discover.places

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PlacesListId : Parcelable {
    @Parcelize
    object Events : PlacesListId()

    @Parcelize

    object Places : PlacesListId()

    @Parcelize

    data class SinglePlace(val id: String) : PlacesListId()

    @Parcelize

    data class SingleEvent(val id: String) : PlacesListId()
}
