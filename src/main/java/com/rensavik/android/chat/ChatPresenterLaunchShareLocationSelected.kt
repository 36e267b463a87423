/*
 * Success callback for a picked location that stores it in locationToShare on the presenter
 * reached through the enclosing launch callback.
 */
package com.rensavik.android.chat

import android.location.Location

internal class ChatPresenterLaunchShareLocationSelected(private val outer: ChatPresenterLaunchShareLocation) :
    (Location) -> Unit {

    override fun invoke(location: Location) {
        outer.presenter.locationToShare = location
    }
}
