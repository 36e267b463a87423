/*
 * Callbacks for showing progress and reporting whether a favorite-state change succeeded.
 */
package com.rensavik.android.chat

interface ChatFavoriteActionView {
    fun showProgressIndicator()

    fun hideProgressIndicator()

    fun onFavoriteStateChanged()

    fun onFavoriteStateChangeFailure()
}
