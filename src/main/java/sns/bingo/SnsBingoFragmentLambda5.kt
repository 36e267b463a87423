/*
 * Runs one of several fragment-level actions chosen by id, taking a single value that only some
 * branches use and cast to their expected type. The branches navigate, open the recharge screen,
 * report errors, play animations, publish the selected item, or show and dismiss dialogs on the
 * child fragment manager.
 */
package sns.bingo

import androidx.appcompat.app.AppCompatActivity

import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.os.toParcelableDataArgs

import io.wondrous.sns.data.model.gifts.bingo.BingoItem
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.fragment.ModalBuilder

import sns.anim.scene.data.AnimationMedia
import sns.bingo.receivedgift.ReceivedGiftDialogFragment
import sns.bingo.receivedgift.ReceivedGiftInfoArgs
import sns.challenges.nav.ChallengesParams

// Shared function object; id selects which action invoke() runs.
class SnsBingoFragmentLambda5(
    val fragment: SnsBingoFragment,
    val id: Int
) : (Any) -> Unit {

    override fun invoke(it: Any) {

        when (this.id) {
            // Does nothing when the fragment has no challenges navigator.
            0 -> this.fragment.challengesNavigator?.navigateToChallenges(this.fragment, ChallengesParams("sourceBingo", "tag:SnsBingoFragment"))
            1 -> {
                val economyManager = this.fragment.economyManager
                val requireActivity = this.fragment.requireActivity()
                // The hosting activity must be an AppCompatActivity, or this cast throws.
                economyManager.openRechargeView(requireActivity as AppCompatActivity, RechargeMenuSource.GIFT_BINGO)
            }
            2 -> this.fragment.doOnError(it as Throwable)
            3 -> {
                val animation = it as AnimationMedia
                val broadcastBingoAnimationManager = this.fragment.animationManager
                // Branches 3 and 4 behave the same way, each passing null as the second argument.
                broadcastBingoAnimationManager.playAnimation(animation, null)
            }
            4 -> {
                val pickGiftAnimation = it as AnimationMedia
                val broadcastBingoAnimationManager = this.fragment.animationManager
                broadcastBingoAnimationManager.playAnimation(pickGiftAnimation, null)
            }
            5 -> this.fragment.viewModel.bingoItemSelectedSubject.onNext(it as BingoItem)
            // Dismisses the dialog that the fallback branch shows under the same tag, so the two
            // tag strings must stay identical.
            6 -> FragmentUtils.dismissDialog(this.fragment.childFragmentManager, "tag:ReceivedGiftDialogFragment")
            7 -> {
                val context = this.fragment.requireContext()
                val builder = ModalBuilder(context)
                builder.title = this.fragment.resources.getString(R.string.sns_gift_bingo_info_dialog_title)
                builder.message = this.fragment.resources.getString(R.string.sns_gift_bingo_info_dialog_body)
                builder.positiveBtn = this.fragment.resources.getString(R.string.sns_gift_bingo_info_dialog_positive_answer)
                builder.cancellable = false
                // The info modal uses the fragment's own tag, which is distinct from the
                // received-gift dialog tag.
                builder.build().show(this.fragment.childFragmentManager, "tag:SnsBingoFragment")
            }

            else -> ReceivedGiftDialogFragment()
                .apply { arguments = (it as ReceivedGiftInfoArgs).toParcelableDataArgs() }
                .show(this.fragment.childFragmentManager, "tag:ReceivedGiftDialogFragment")
        }
    }
}
