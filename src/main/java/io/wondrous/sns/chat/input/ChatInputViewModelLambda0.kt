/*
 * Packs many small callbacks of the chat input view model into one Function1, and the integer id
 * given at construction picks the behavior. Each branch casts its untyped argument to the type
 * that branch expects, so pairing an id with the wrong argument throws ClassCastException. Some
 * branches write to the view model's preferences, subjects or tracker and return Unit. Others
 * build an Observable or a value for the caller's stream operator. Branch 12 wires a chain that
 * reuses branches 3 and 4 through new instances, so those ids must keep their meaning.
 */
package io.wondrous.sns.chat.input

import androidx.core.os.bundleOf
import com.meetme.utils.rxjava.emit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.economy.GiftsRefreshedStatus
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.gifts.NewGifterPreference
import io.wondrous.sns.tracking.TrackingEvent
import sns.option.Option

/**
 * Every branch reads members of viewModel, and id alone decides which branch runs.
 */
class ChatInputViewModelLambda0(@JvmField val viewModel: ChatInputViewModel, @JvmField val id: Int) : Function1<Any?, Any?>
{
  override operator fun invoke(p: Any?): Any? {
    when(id) {
      0 -> {
        val sent = p as ChatInputViewModel.SentMessage
        viewModel.broadcastTracker.onChatMessageSent(sent.broadcast, sent.message)
        return Unit
      }
      1 -> {
        val videoMessage = p as ChatInputViewModel.OutgoingMessage
        val text = videoMessage.message
        // Only the first threshold value is used and combined with the text. An error is replaced
        // with a fallback value, and the final map through ChatInputViewModelLambda110 id 0 pairs
        // the outgoing message with that result.
        return viewModel.duplicateMessageThreshold.take(1L)
            .map(ChatInputFragmentLambda47(ChatInputViewModelLambda2(6, text, viewModel), 27))
            .onErrorReturn(ChatInputFragmentLambda47(ChatInputFragmentLambda46(21), 28))
            .map(ChatInputFragmentLambda47(ChatInputViewModelLambda110(videoMessage, 0), 7))
      }
      2 -> {
        val active = p as Boolean
        // When not active the chat type is fixed at DEFAULT and subscription state is never read.
        // When active it follows the latest of the subscription and sub-only flags.
        return if (active) {
          Observable.combineLatest(viewModel.isSubscribedToStreamer, viewModel.isSubOnlyChatEnabledSubject,
              ChatInputViewModelLambda26(ChatInputViewModelLambda60(2), 2))
        } else {
          Observable.just(ChatType.DEFAULT)
        }
      }
      3 -> {
        return viewModel.hasNewGifterBonus
      }
      4 -> {
        viewModel.outgoingNewGifterBonus.emit()
        return Unit
      }
      5 -> {
        val used = p as Boolean
        // The result is true only when used is true and the tooltip-shown preference is false. For
        // example, used=true with the preference false gives true, and used=false always gives
        // false.
        if (!used) {
          return@invoke false
        } else {
          return@invoke viewModel.shoutoutsTooltipShownPreference.get().not()
        }
      }
      6 -> {
        val status = p as GiftsRefreshedStatus
        // An update stores true and reports true. Without one, the stored value decides, so a flag
        // set earlier stays until branch 9 clears it.
        return@invoke if (status.hasUpdate) {
          viewModel.giftsIconAnimatePreference.set(true)
          true
        } else {
          viewModel.giftsIconAnimatePreference.get()
        }
      }
      7 -> {
        return viewModel.giftsUpdated
      }
      8 -> {
        return viewModel.isGiftsInMaintenance
      }
      9 -> {
        val event = p as LiveDataEvent<*>
        // Only a true content clears the animate flag, and a false one leaves it untouched.
        // Content that is not a Boolean fails the cast.
        if (event.peekContent() as Boolean) {
          viewModel.giftsIconAnimatePreference.set(false)
        }
        return Unit
      }
      10 -> {
        val pair = p as Pair<*, *>
        val user = pair.first as SnsUser
        val video = pair.second as Option<*>
        // An empty Option leaves the preference unchanged. A present video stores the user and
        // video ids with the flag true.
        if (video.isDefined()) {
          viewModel.newGifterPreference.set(NewGifterPreference.BroadcastInformation(user.objectId, (video.get() as SnsVideo).objectId, true))
        }
        return Unit
      }
      11 -> {
        val shouldTrackEvent = p as LiveDataEvent<*>
        if (shouldTrackEvent.peekContent() as Boolean) {
          // The event carries the view model's current duplicateMessageCount under the key
          // "count".
          viewModel.tracker.track(TrackingEvent.DUPLICATE_CHAT_MESSAGE_SENT, bundleOf(Pair("count", viewModel.duplicateMessageCount)))
        }
        return Unit
      }
      12 -> {
        // The subscription's Disposable is not kept, and the branch returns Unit. Config values
        // pass a filter, switch to branch 3's hasNewGifterBonus stream, pass a second filter, and
        // then trigger branch 4's emit.
        viewModel.newGifterBonusConfig.filter(ChatInputFragmentLambda47(ChatInputFragmentLambda46(19), 22))
            .switchMap(ChatInputFragmentLambda47(ChatInputViewModelLambda0(viewModel, 3), 23))
            .filter(ChatInputFragmentLambda47(ChatInputFragmentLambda46(20), 25))
            .subscribe(ChatInputFragmentLambda47(ChatInputViewModelLambda0(viewModel, 4), 26))
        return Unit
      }
      13 -> {
        val streamerId = p as String
        // The status is fetched on the io scheduler. Any error becomes Option.None, so the stream
        // emits an empty value and completes instead of failing.
        return viewModel.subscriptionsRepository.status(streamerId).subscribeOn(Schedulers.io())
            .map(ChatInputFragmentLambda47(ChatInputFragmentLambda46(15), 16))
            .onErrorReturnItem(Option.None)
      }
      14 -> {
        val pair = p as Pair<*, *>
        val senderUser = pair.first as SnsUser
        val senderBroadcast = pair.second as Option<*>
        // The preference is read on io and delivered on the main thread. Each value is mapped
        // together with the sender's broadcast and user.
        return viewModel.newGifterPreference.toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(ChatInputFragmentLambda47(ChatInputViewModelLambda2(5, senderBroadcast, senderUser), 21))
      }
      else -> {
        // Error handler: only the log tag is computed, nothing is logged
        viewModel.javaClass.simpleName.take(23)
        return Unit
      }
    }
  }
}
