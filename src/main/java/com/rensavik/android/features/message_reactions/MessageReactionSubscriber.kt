/*
 * Acts as a Completable source that opens an MQTT topic subscription through the shared
 * interactor, then makes sure the reaction type cache is filled before signalling its own emitter.
 * When the cache already has entries it finishes at once; otherwise it asks the API client for the
 * types and adds what arrives to the interactor's list.
 */
package com.rensavik.android.features.message_reactions

import com.rensavik.android.utils.subscribeBy

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers

class MessageReactionSubscriber(
    private val interactor: MessageReactionInteractor): CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        interactor.client.mqttKernel
            .subscribeToTopics(interactor.topics)
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeBy { message ->
            }
        // Reaction types are fetched only once; later calls reuse the cached list
        if (interactor.availableReactionsTypes.isEmpty()) {
            // Errors from the API call are passed on, and the first list received completes this
            // step.
            Completable.create { reactionTypesEmitter ->
                interactor.client.getMessageReactionTypes()
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribeBy(
                        onError = {
                            reactionTypesEmitter.onError(it)
                        },
                        onNext = { reactionTypes ->
                            interactor.availableReactionsTypes.addAll(reactionTypes)
                            reactionTypesEmitter.onComplete()
                        })
            }
        } else {
            // There is nothing to fetch, so the chain goes straight on to signalling the outer
            // emitter.
            Completable.complete()
        }
            .observeOn(Schedulers.io())
            .doFinally { emitter.onComplete() }
            .subscribeBy(
                onError = { emitter.onError(it) },
                onComplete = {})
    }
}
