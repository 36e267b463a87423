/*
 * Each time it accepts a Disposable, posts an InboxLoadingConversationListEvent with true for its
 * inbox, matching the Consumer<Disposable> shape that RxJava's doOnSubscribe takes. It pairs with
 * ChatsInteractorGetConversationListSlowEnd, which posts false.
 */
package com.rensavik.android.chat

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.InboxLoadingConversationListEvent

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Handler to control slow conversation loading.
 */
@Suppress("UNUSED_PARAMETER")
internal class ChatsInteractorGetConversationListSlowStart<T>(
        private val inbox: ChatsInteractor.Companion.Inbox) : Consumer<Disposable> {
    override fun accept(disposable: Disposable?) {
        RxEventBus.post(InboxLoadingConversationListEvent(inbox, true))
    }
}
