/*
 * A Consumer that forwards picture-in-picture mode changes to a FragmentManager for class id 0,
 * and otherwise pushes a new subscriber's name to a ChatMessagesFragment's broadcast view model.
 */
package androidx.fragment.app

import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.ui.ChatMessagesFragment

class `FragmentManager$$ExternalSyntheticLambda4`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val target = `f$0`
        // The class id selects which callback this instance performs.
        when (`$r8$classId`) {
            0 -> {
                val fragmentManager = target as FragmentManager
                val info = value as PictureInPictureModeChangedInfo
                // Changes that arrive while the parent is not added are dropped.
                if (fragmentManager.isParentAdded) {
                    fragmentManager.dispatchPictureInPictureModeChanged(info.isInPictureInPictureMode, false)
                }
            }
            else -> {
                val fragment = target as ChatMessagesFragment
                // The value must be a String, or the cast throws ClassCastException.
                val name = value as String
                val viewModel: BroadcastViewModel = fragment.mBroadcastViewModel
                viewModel.newSubscriberAlertSubject.onNext(name)
            }
        }
    }
}
