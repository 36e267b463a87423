/*
 * Zero-argument function whose invoke picks one of five bodies by classId. Ids 0 to 3 build Rx
 * streams from a MiniProfileViewModel target, and any other id looks up a photo navigator for a
 * BaseMiniProfileDialogFragment target. The required type of target therefore depends on classId,
 * and a mismatch fails the cast only when invoke runs, not at construction.
 */
package io.wondrous.sns.miniprofile

import android.content.Context
import androidx.fragment.app.Fragment
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmptyOption
import io.wondrous.sns.marquee.MarqueeViewModelLambda2
import io.wondrous.sns.mysterywheel.GameGiftViewModelLambda0
import io.wondrous.sns.photo.SnsPhotoNavigatorExtension
import sns.plugins.requirePluginRegistry

class MiniProfileViewModelLambda84 : () -> Any? {

  private val target: Any
  /**
   * Selects the branch in invoke; any value outside 0 to 3, negatives included, falls to the
   * fragment branch.
   */
  private val classId: Int

  constructor(receiver: Any, classId: Int) : super() {
    this.target = receiver
    this.classId = classId
  }

  override fun invoke(): Any? {
    return when (classId) {
      0 -> {
        (target as MiniProfileViewModel).subscriptionsConfig
                    .map(GameGiftViewModelLambda0(3))
      }
      1 -> {
        switchIfDefinedOrElseEmptyOption(
                        (target as MiniProfileViewModel).streamerSubscriptionSettings,
                        MarqueeViewModelLambda2(25)
                )
      }
      2 -> {
        (target as MiniProfileViewModel).subscriptionsConfig
                    .map(MarqueeViewModelLambda2(28))
      }
      3 -> {
        (target as MiniProfileViewModel).subscribedUser
                    .filter(MarqueeViewModelLambda2(26))
                    .map(MarqueeViewModelLambda2(27))
      }
      else -> {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // branch must run only while it is; with no extension registered it returns null.
        val fragment: Fragment = target as BaseMiniProfileDialogFragment
        val context: Context = fragment.requireContext()
        // First registered photo navigator plugin, if any
        val extension = requirePluginRegistry(context)
                    .getExtensions(SnsPhotoNavigatorExtension.Descriptor)
                    .firstOrNull() as SnsPhotoNavigatorExtension?
        extension?.navigator()
      }
    }
  }
}
