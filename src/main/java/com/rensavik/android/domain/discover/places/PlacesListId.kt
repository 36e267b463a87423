package com.rensavik.android.domain.discover.places

import io.mironov.smuggler.AutoParcelable

/**
 * Parcelable list key; data subclasses with equal ids compare equal, so they name the same list.
 */
sealed class PlacesListId : AutoParcelable {
    object Events : PlacesListId()

    object Places : PlacesListId()

    data class SinglePlace(val id: String) : PlacesListId()

    data class SingleEvent(val id: String) : PlacesListId()
}
