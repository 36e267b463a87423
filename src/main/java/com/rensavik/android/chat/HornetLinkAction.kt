package com.rensavik.android.chat

import android.net.Uri

/**
 * Link action that hands link clicks to the presenter.
 */
internal class HornetLinkAction(private val presenter: ChatContract.Presenter) : (String) -> Unit {

    // Every matched link leads to the purchases screen, whatever its text.
    override fun invoke(it: String) {
        val uri = Uri.parse("purchases")
        presenter.onHornetLinkClick(uri)
    }
}
