/*
 * Handles the result of a favourite request. Any `FavouriteResponse` marks the member as favourite
 * in the shared cache and in the handler before the menu is refreshed, so the menu shows the
 * unfollow form. Any other result is cast to a `Throwable`, logged, and reported to the view as a
 * failure.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.response.FavouriteResponse

class ChatFavoriteResultCallback(private val handler: ChatFavoriteActionHandler) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is FavouriteResponse) {
            // Cache result
            ChatFavoriteActionHandler.isFavoriteCache[handler.memberId] = true

            // Update state
            handler.isFavorite = true
            handler.updateState()

            // Show result in UI
            handler.view.onFavoriteStateChanged()
        } else {
            val error = result as Throwable
            Crashlytics.logException(error)
            handler.view.onFavoriteStateChangeFailure()
        }
    }
}
