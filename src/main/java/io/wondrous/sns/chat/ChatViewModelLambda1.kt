/*
 * Applies chat settings to a ChatViewModelKt, with the classId chosen at construction picking the
 * branch. Most branches take a Boolean, store it in a flag on the view model, and add or remove
 * the matching message-type string in allowedMessageTypes, so the set follows the latest value.
 * Those branches return Unit. Branch 2 ignores its input and returns streamDescription. Branch 3
 * returns the new-viewer join-message stream, limited by a per-minute count.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.util.rx.ThrottleValuesTimedObserver
import java.util.concurrent.TimeUnit

class ChatViewModelLambda1(val viewModel: ChatViewModelKt, val classId: Int) : Function1<Any, Any?> {
   override operator fun invoke(value: Any): Any? {
      return when (this.classId) {
         0 -> {
            val enabled = value as Boolean
            this.viewModel.levelsEnabledForViewer = enabled
            // The flag and the allowed-types set are updated together, so a later false removes
            // the type that an earlier true added.
            if (enabled) {
               this.viewModel.allowedMessageTypes.add("viewer-level")
            } else {
               this.viewModel.allowedMessageTypes.remove("viewer-level")
            }

            Unit
         }
         1 -> {
            val enabled = value as Boolean
            this.viewModel.newViewerJoinedMessageTypeEnabled = enabled
            if (enabled) {
               this.viewModel.allowedMessageTypes.add("new-viewer")
            } else {
               this.viewModel.allowedMessageTypes.remove("new-viewer")
            }

            Unit
         }
         2 -> this.viewModel.streamDescription
         3 -> {
            val joinMessages = this.viewModel.onNewViewerJoinMessageSubject
            val maxPerMinute = value as Int
            // A limit of zero or below returns the subject unchanged. For example, 5 passes 5 and
            // MINUTES to throttleFirst.
            if (maxPerMinute > 0)
               joinMessages.compose(ThrottleValuesTimedObserver.throttleFirst(maxPerMinute, TimeUnit.MINUTES))
            else
               joinMessages
         }
         4 -> {
            val enabled = value as Boolean
            this.viewModel.spBoostActivatedMessageEnabled = enabled
            if (enabled) {
               this.viewModel.allowedMessageTypes.add("streamer-sp-boost-activated")
            } else {
               this.viewModel.allowedMessageTypes.remove("streamer-sp-boost-activated")
            }

            Unit
         }
         else -> {
            val enabled = value as Boolean
            this.viewModel.newSubscriberMessageTypeEnabled = enabled
            if (enabled) {
               this.viewModel.allowedMessageTypes.add("subscriber")
            } else {
               this.viewModel.allowedMessageTypes.remove("subscriber")
            }

            Unit
         }
      }
   }
}
