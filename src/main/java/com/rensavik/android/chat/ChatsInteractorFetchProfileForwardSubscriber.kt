/*
 * Once the Completable is subscribed, fetches the full member that a profile-forward message
 * points to. It wires an error handler and a member handler to the same emitter. The result is
 * observed on the Android main thread, so the message update and the event post happen there.
 */
package com.rensavik.android.chat

import android.annotation.SuppressLint

import com.rensavik.android.domain.chat.ConversationsRepository
import com.rensavik.android.models.net.conversation.ProfileForwardMessage
import com.rensavik.android.utils.subscribeBy

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Loads the forwarded member for a [ConversationsRepository.ConversationItem.MessageItem]
 * holding a message of type [ProfileForwardMessage]
 */
internal class ChatsInteractorFetchProfileForwardSubscriber(
        val interactor: ChatsInteractor,
        val messageItem: ConversationsRepository.ConversationItem.MessageItem,
        val id: Long) : CompletableOnSubscribe {

    @SuppressLint("RxSubscribeOnError")
    override fun subscribe(e: CompletableEmitter) {
        val message = messageItem.message as ProfileForwardMessage
        // A null data throws here, and Completable.create turns that into an error on the emitter.
        val single = interactor.client.getFullMember(message.data!!.memberId)
                .observeOn(AndroidSchedulers.mainThread())

        // Registering the subscription on the emitter means that disposing the Completable also
        // disposes the member request.
        e.setDisposable(single.subscribeBy(ChatsInteractorFetchProfileForwardErrorHandler(e),
                ChatsInteractorFetchProfileForwardMemberHandler(this, e)))
    }
}
