/*
 * Rx action that hides the progress indicator of the handler's view.
 */
package com.rensavik.android.chat

import io.reactivex.rxjava3.functions.Action

class HideProgressAction(private val handler: ChatFavoriteActionHandler) : Action {
    override fun run() {
        handler.view.hideProgressIndicator()
    }
}
