/*
 * Completion callback that, only when refresh is true, asks the presenter's view to show the first
 * message, and does nothing if no view is attached.
 */
package com.rensavik.android.chat

internal class ChatPresenterGetMessagesRefresh(private val refresh: Boolean, private val presenter: ChatPresenter, val offset: Int) : () -> Unit {
    override fun invoke() {
        if (refresh) {
            presenter.view
                ?.showFirstMessage()
        }
    }
}
