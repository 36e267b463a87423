/*
 * Starts listening for MQTT messages on the interactor's topics and passes each one, on the main
 * thread, to interactor.messageReceived.
 */
package com.rensavik.android.user_video

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class InitializeSubscriber(private val interactor: UserVideoInteractor) :
        CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        // If subscribeToTopics returns null, the safe calls skip the whole chain.
        interactor.client.mqttKernel.subscribeToTopics(interactor.topics)?.observeOn(AndroidSchedulers.mainThread())?.subscribeBy(
                onNext = interactor::messageReceived
        )
        // Completes at once, without waiting on the topic subscription.
        emitter.onComplete()
    }

}
