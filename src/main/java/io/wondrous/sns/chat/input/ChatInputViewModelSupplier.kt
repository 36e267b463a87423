/*
 * Builds one of several Observables from the view model's state, chosen by classId. The options
 * are the shoutout balance, the shoutout config, the subscription config, and subscription
 * triggers paired with the streamer id; any other id gives the streamer id stream itself.
 */
package io.wondrous.sns.chat.input

import com.meetme.utils.rxjava.defined
import io.reactivex.Observable

/**
 * Supplies one of several streams of [model], selected by [classId].
 */
class ChatInputViewModelSupplier(private val model: ChatInputViewModel, private val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (this.classId) {
            // A balance failure is replaced with a fallback value before mapping, so subscribers
            // never see a balance error.
            0 -> this.model.shoutoutBalanceUseCase.getBalance()
                .onErrorReturn(ChatInputRxFunction(ChatInputFragmentFunction(11), 8))
                .map(ChatInputRxFunction(ChatInputFragmentFunction(12), 9))
            1 -> this.model.shoutoutsConfig.map(ChatInputRxFunction(ChatInputFragmentFunction(13), 10))
            2 -> this.model.subscriptionsConfig.map(ChatInputRxFunction(ChatInputFragmentFunction(14), 12))
            // Outgoing messages that pass the filter and subscription clicks both act as triggers,
            // and each takes the latest streamer id. Triggers that arrive before any streamer id
            // has been emitted are dropped.
            3 -> Observable.merge(
                this.model.outgoingMessageOption
                    .filter(ChatInputRxFunction(ChatInputFragmentFunction(16), 17))
                    .map { Unit },
                this.model.onSubscriptionClickedSubject
            )
                .withLatestFrom(
                    this.model.streamerId,
                    ChatInputViewModelBiFunction(ChatInputViewModelFunction2(3), 3)
                )
                .defined()
            else -> this.model.streamerId
        }
    }

}
