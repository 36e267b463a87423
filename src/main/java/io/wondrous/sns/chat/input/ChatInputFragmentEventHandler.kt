/*
 * Turns emissions from observed streams into ChatInputFragment UI changes, with the handlerId
 * fixed per instance picking one branch of a single when. Many branches unwrap a LiveDataEvent
 * through contentIfNotHandled and act only when it returns non-null content. The other branches
 * cast the raw value straight to the type that branch expects, so pairing a stream with the wrong
 * handlerId throws ClassCastException. State is shared with the fragment through its mutable
 * fields, such as tooltip flags, onboarding, video ad and broadcast mode, and branches 16 and 17
 * forward values into the view model's subjects.
 */
package io.wondrous.sns.chat.input

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.meetme.util.android.FragmentUtils
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.chat.input.dialogs.GuidelineViolationDialog
import io.wondrous.sns.chat.input.view.SnsInputView
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.economy.GiftMenuDialogFragment
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.liveonboarding.viewer.ViewerFirstGiftDialog
import io.wondrous.sns.theme.resolveAttribute
import it.sephiroth.android.library.tooltip.Tooltip
import sns.option.Option

// Observer callbacks of ChatInputFragment; handlerId selects which one this instance runs.
class ChatInputFragmentEventHandler(
    val fragment: ChatInputFragment,
    val handlerId: Int
) : (Any) -> Any {
    override fun invoke(value: Any) {
        when (handlerId) {
            // Content is a Pair of recipient username and locked flag; the toast appears only when
            // the flag is true, with the username formatted into the message.
            0 -> (value as LiveDataEvent<*>).contentIfNotHandled?.let {
                val pair = it as Pair<*, *>
                val username = pair.first as String
                if (pair.second as Boolean) {
                    val errorMsgRes = sns.core.R.string.sns_gift_error_recipient_account_locked
                    fragment.longToast(fragment.getString(errorMsgRes, username))
                }
                Unit
            }
            // Branches 1, 2, 3, 6 and 28 follow this pattern with plain Boolean content: false
            // content produces no UI at all.
            1 -> (value as LiveDataEvent<*>).contentIfNotHandled?.let {
                if (it as Boolean) {
                    fragment.longToast(sns.core.R.string.sns_gift_error_sender_account_locked)
                }
                Unit
            }
            2 -> (value as LiveDataEvent<*>).contentIfNotHandled?.let {
                if (it as Boolean) {
                    fragment.longToast(sns.core.R.string.sns_gift_error_too_many_requests)
                }
                Unit
            }
            3 -> (value as LiveDataEvent<*>).contentIfNotHandled?.let {
                if (it as Boolean) {
                    GuidelineViolationDialog.show(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        sns.core.R.string.sns_customizable_gift_moderation_rejected_title,
                        sns.core.R.string.sns_customizable_gift_moderation_rejected_message
                    )
                }
                Unit
            }
            // Only marks the event as handled; its content is not used
            4 -> (value as LiveDataEvent<*>).contentIfNotHandled?.let {
                it as Boolean
                Unit
            }
            5 -> fragment.inputView.setShoutoutsEnabled(value as Boolean)
            6 -> (value as LiveDataEvent<*>).contentIfNotHandled?.let {
                if (it as Boolean) {
                    fragment.hideGiftDialogs(false)
                }
                Unit
            }
            // The Boolean is cast but its value is unused, so every emission re-shows the
            // support-streamer tooltip above the send button; hideTooltip first removes any
            // tooltip with the same id before the new one is built.
            7 -> {
                value as Boolean
                val inputView = fragment.inputView
                val tooltipId = sns.core.R.id.sns_tooltip_support_streamer
                inputView.hideTooltip(tooltipId)
                val builder = inputView.mTooltipHelper.createTooltipBuilder(tooltipId)
                builder.anchor(SnsInputView.getPointViewOffset(inputView.mSendBtnContainer), Tooltip.Gravity.TOP)
                builder.text(inputView.context.getString(sns.core.R.string.sns_support_streamer_tooltip))
                builder.withStyleId(
                    resolveAttribute(sns.core.R.attr.snsSupportStreamerTooltipStyle, 0, inputView.context)
                )
                builder.withOverlay(false)
                builder.floatingAnimation(null)
                // TOUCH_NONE with 5000 ms means touches do not close the tooltip and it closes
                // itself after five seconds.
                builder.closePolicy(Tooltip.ClosePolicy.TOUCH_NONE, 5000L)
                inputView.showTooltip(tooltipId, builder)
                fragment.toggleGiftIconAnimation(true)
            }
            // The emitted value is ignored; when no gift menu is showing under that tag, the
            // lookup returns null and nothing happens.
            8 -> {
                val giftMenu = fragment.childFragmentManager.findFragmentByTag("GiftMenuDialogFragment") as GiftMenuDialogFragment?
                giftMenu?.initializeRewardMenu()
            }
            // When onboarding ends (false), the first free gift tooltip is cleared as well as the
            // flag being stored.
            9 -> {
                val active = value as Boolean
                fragment.isViewerOnboardingActive = active
                if (!active) {
                    fragment.clearFirstFreeGiftToolTip()
                }
            }
            10 -> {
                // The flag is set before the toggle so that the enabled state is already in place
                // when visibility is switched on; the emitted value is ignored.
                fragment.isFreeGiftTooltipEnabled = true
                fragment.toggleFreeGiftTooltipVisibility(true)
            }
            // With the broadcast's user details present, the first-gift dialog is shown with
            // gender (UNKNOWN when null) and avatar URL; without them the handler goes straight to
            // the gift menu.
            11 -> {
                fragment.clearFirstFreeGiftToolTip()
                val userDetails = fragment.callback.broadcast.userDetails
                if (userDetails != null) {
                    val dialog = ViewerFirstGiftDialog()
                    dialog.arguments = bundleOf(
                        "ARG_GENDER" to (userDetails.gender ?: Gender.UNKNOWN),
                        "ARG_AVATAR_URL" to userDetails.profilePicSquare
                    )
                    dialog.show(fragment.childFragmentManager, "ViewerFirstGiftDialog")
                } else {
                    fragment.openGiftsMenu()
                }
            }
            12 -> fragment.openGiftsMenu()
            // Closes every part of the gift flow: tooltip, first-gift dialog, gift menu, then
            // resets openedGiftMenu.
            13 -> {
                fragment.clearFirstFreeGiftToolTip()
                FragmentUtils.dismissDialog(fragment.childFragmentManager, "ViewerFirstGiftDialog")
                val giftMenu = fragment.childFragmentManager.findFragmentByTag("GiftMenuDialogFragment")
                // The is check covers both a missing fragment and a fragment of another type under
                // that tag.
                if (giftMenu is GiftMenuDialogFragment) {
                    giftMenu.close()
                }
                fragment.openedGiftMenu = false
            }
            14 -> {
                // The flag is stored first so the toggle is passed the same value the fragment now
                // holds.
                fragment.isShoutoutsTooltipEnabled = value as Boolean
                fragment.toggleShoutoutsTooltipVisibility(fragment.isShoutoutsTooltipEnabled)
            }
            15 -> fragment.shouldShowRoadblock = value as Boolean
            // Each emission is pushed into the view model's subject.
            16 -> { fragment.chatInputViewModel.currentBroadcastSubject.onNext(value as Option<*>) }
            17 -> { fragment.chatInputViewModel.isSubOnlyChatEnabledSubject.onNext(value as Boolean) }
            18 -> {
                val inputView = fragment.inputView
                // The value is ignored; each emission badges the overflow button and shows the
                // new-challenges tooltip anchored to it, unlike branch 7 keeping the default
                // floating animation.
                inputView.mOverflowMenuBtn.showNotificationBadge()
                val tooltipId = sns.core.R.id.sns_tooltip_new_challenges
                inputView.hideTooltip(tooltipId)
                val builder = inputView.mTooltipHelper.createTooltipBuilder(tooltipId)
                builder.anchor(SnsInputView.getPointViewOffset(inputView.mOverflowMenuBtn), Tooltip.Gravity.TOP)
                builder.text(inputView.context.getString(sns.challenges.R.string.sns_new_challenges))
                builder.withStyleId(
                    resolveAttribute(sns.core.R.attr.snsNewChallengesTooltipStyle, 0, inputView.context)
                )
                builder.withOverlay(false)
                builder.closePolicy(Tooltip.ClosePolicy.TOUCH_NONE, 5000L)
                inputView.showTooltip(tooltipId, builder)
            }
            19 -> {
                // Any ChatType other than DISABLED enables input; for example DISABLED gives
                // false, which refreshes the input view and dismisses an open shoutout send dialog
                // if there is one.
                val enabled = (value as ChatType) != ChatType.DISABLED
                val inputView = fragment.inputView
                inputView.mIsChatInputEnabled = enabled
                inputView.updateChatInput()
                if (!enabled) {
                    fragment.shoutoutSendDialogFragment?.dismiss()
                }
            }
            // Branches 20 and 21 ignore the value and only set or clear the video ad flag.
            20 -> fragment.isVideoAdShown = true
            21 -> fragment.isVideoAdShown = false
            22 -> fragment.inputView.setGiftsEnabled(value as Boolean)
            23 -> fragment.inputView.setRechargeVisibility(value as Boolean)
            24 -> fragment.broadcastMode = value as BroadcastMode
            25 -> fragment.toggleGiftIconAnimation(value as Boolean)
            26 -> fragment.inputView.setMaxLength(value as Int)
            // Content that has not yet been handled is passed to the content handler with id 1.
            27 -> (value as LiveDataEvent<*>).contentIfNotHandled?.let { ChatInputFragmentContentHandler(fragment, 1).invoke(it) }
            28 -> (value as LiveDataEvent<*>).contentIfNotHandled?.let {
                if (it as Boolean) {
                    fragment.longToast(sns.core.R.string.sns_broadcast_error_duplicate_message)
                }
                Unit
            }
            else -> if (value as Boolean) {
                val builder = ModalBuilder(fragment.requireContext())
                builder.title = fragment.getString(sns.common.ui.R.string.sns_oops)
                builder.message = fragment.getString(sns.core.R.string.sns_limited_gift_is_no_longer_available)
                builder.positiveBtn = fragment.getString(sns.common.ui.R.string.sns_btn_ok)
                builder.build()
                    .show(fragment.childFragmentManager, "dialog_product_limitation_exceeded")
            } else {
                fragment.snsAppSpecifics
                    .economyManager
                    .openRechargeView(fragment.requireActivity() as AppCompatActivity, RechargeMenuSource.CHAT)
            }
        }
    }
}
