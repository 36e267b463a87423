/*
 * A Consumer that forwards multi-window mode changes to a FragmentManager for class id 0. For any
 * other id it signals a new subscriber through a ChatMessagesFragment's broadcast view model and
 * ignores the incoming value.
 */
package androidx.fragment.app

import androidx.core.app.MultiWindowModeChangedInfo
import androidx.core.util.Consumer

import com.meetme.utils.rxjava.emit

import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.ui.ChatMessagesFragment

class `FragmentManager$$ExternalSyntheticLambda3`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val target = `f$0`
        // The class id selects which callback this instance performs.
        when (`$r8$classId`) {
            0 -> {
                val fragmentManager = target as FragmentManager
                val info = value as MultiWindowModeChangedInfo
                // Changes that arrive while the parent is not added are dropped.
                if (fragmentManager.isParentAdded) {
                    fragmentManager.dispatchMultiWindowModeChanged(info.isInMultiWindowMode, false)
                }
            }
            else -> {
                val fragment = target as ChatMessagesFragment
                val viewModel: BroadcastViewModel = fragment.mBroadcastViewModel
                // Two signals go out in order: first the view model's new-subscriber subject, then
                // true to the streamer buttons use case.
                viewModel.onNewSubscriberSubject.emit()
                viewModel.streamerButtonsUseCase.newSubscriberAddedSubject.onNext(true)
            }
        }
    }
}
