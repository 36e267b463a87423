/*
 * Routes a value delivered through invoke to one of several handlers on ConversationInputFragment,
 * picking the handler by the integer fixed at construction. The handlers update the message field,
 * the sticker and video-call buttons, gift menus and dialogs, a tooltip, reward and free-gift
 * state, gift error toasts, or an error dialog. Several branches write back into fragment fields
 * such as rewardProvider, freeGiftOffer and rewardedVideoTooltipData. Each branch casts the value
 * to the type it expects, so an index fed the wrong type throws ClassCastException.
 */
package io.wondrous.sns.conversation

import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.meetme.util.android.SimpleDialogFragment
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.chat.input.dialogs.GiftMaintanenceDialog
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallFarUserSkoutException
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.economy.AbsGiftMenuDialogFragment
import io.wondrous.sns.economy.ChatGiftMenuDialogFragment
import io.wondrous.sns.rewards.TooltipData
import io.wondrous.sns.util.SnsTheme
import it.sephiroth.android.library.tooltip.Tooltip
import sns.rewards.RewardProvider

/**
 * i stays fixed for the object's lifetime: 0 to 16 select the explicit branches, and any other
 * value, negative ones included, falls through to the video-call error dialog.
 */
class ConversationInputFragmentCallback2(private val fragment: ConversationInputFragment, private val i: Int) : Function1<Any?, Any> {

    override fun invoke(p: Any?): Any {
        when (i) {
            0 -> {
                // The cast is to a non-null Boolean, so a null value throws here.
                val bool = p as Boolean
                fragment.editText.setCursorVisible(bool)
            }
            1 -> {
                // The field is cleared, its error removed and focus requested even when the
                // message is null; sendMessage runs only for a non-null message and only if a
                // listener is set.
                val message = p as ChatMessage?
                fragment.editText.setText(null)
                fragment.editText.setError(null)
                fragment.editText.requestFocus()
                if (message != null) {
                    fragment.onInputListener?.apply {
                        sendMessage()
                    }
                }
            }
            2 -> {
                val active = p as Boolean?
                val stickerButton = fragment.stickerButton
                // A sticker button that is not an ImageButton is left untouched whatever the
                // value.
                if (stickerButton is ImageButton) {
                    // Comparing with true treats null the same as false, so a null value clears
                    // the tint.
                    if (active == true) {
                        val color = ContextCompat.getColor(fragment.requireContext(), sns.core.R.color.sns_conversation_sticker_active)
                        stickerButton.setColorFilter(color)
                    } else {
                        stickerButton.clearColorFilter()
                    }
                }
            }
            3 -> {
                val isGiftOrStickers = p as Boolean
                if (isGiftOrStickers) {
                    val fragmentManager = fragment.childFragmentManager
                    val dialog = fragmentManager.findFragmentByTag(ConversationInputFragment.FRAGMENT_GIFT_MENU)
                    // A gift menu already under this tag is switched to its recharge screen
                    // instead of a second one being opened; a fragment of another type under the
                    // tag blocks both actions.
                    if (dialog is AbsGiftMenuDialogFragment) {
                        dialog.openRechargeFragment()
                    } else if (dialog == null) {
                        val farUserTmgId = fragment.farUserTmgId
                        ChatGiftMenuDialogFragment.newInstance(true, null, farUserTmgId).show(fragment.childFragmentManager, ConversationInputFragment.FRAGMENT_GIFT_MENU)
                    }
                }
            }
            4 -> {
                val toTypingState = p as Boolean
                val stickerButton = fragment.stickerButton
                ConversationInputFragment.setVisible(stickerButton, toTypingState)
            }
            5 -> {
                val toTypingState = p as Boolean
                if (toTypingState) {
                    GiftMaintanenceDialog.show(fragment.childFragmentManager)
                }
            }
            6 -> {
                val enabled = p as Boolean
                // A disabled button gets image level 1 and an enabled one level 0, and the
                // drawable's level decides which look is drawn.
                fragment.videoCallingButton.setImageLevel(if (!enabled) 1 else 0)
            }
            7 -> {
                val toTypingState = p as Boolean
                if (toTypingState) {
                    val builder = fragment.tooltipHelper.createTooltipBuilder()
                    builder.withStyleId(SnsTheme.resolveAttribute(fragment.requireContext(), sns.core.R.attr.snsVideoCallChatTooltipStyle).resourceId)
                    builder.withCustomView(sns.core.R.layout.sns_tooltip_custom_layout, false)
                    builder.anchor(fragment.videoCallingButton, Tooltip.Gravity.TOP)
                    builder.withOverlay(true)
                    builder.text(fragment.getString(sns.core.R.string.sns_video_call_chat_callout_text))
                    val policy = Tooltip.ClosePolicy()
                    policy.insidePolicy(true, false)
                    policy.outsidePolicy(true, true)
                    // Besides the tap rules set above, the tooltip closes by itself after 3000 ms.
                    builder.closePolicy(policy, 3000L)
                    Tooltip.make(fragment.requireContext(), builder).show()
                    // The callout preference is set to true right after the tooltip is shown.
                    fragment.viewModel.mVideoCallChatCalloutPreference.set(true)
                }
            }
            8 -> {
                val pair = p as Pair<RewardProvider?, VideoGiftProduct?>?
                fragment.rewardProvider = pair!!.first
                fragment.freeGiftOffer = pair.second
                fragment.freeGiftOffer?.apply {
                    // The image is only requested; the callback is empty, so the loaded bitmap is
                    // not used here.
                    this.productImageUrl?.apply { fragment.imageLoader.getBitmapAsync(this) {  } }
                }
                // Runs after both fields are assigned, so it reads the new provider and offer.
                fragment.loadChatGiftOffer()
            }
            9 -> {
                fragment.rewardedVideoTooltipData = p as TooltipData?
            }
            10 -> {
                val sendGiftErrorMessage = p as SendGiftErrorMessage

                // The when has no else branch, so error types other than these three show no
                // toast.
                when (sendGiftErrorMessage.giftErrorType) {
                    GiftErrorType.GIFTER_LOCKED -> {
                        fragment.longToast(sns.core.R.string.sns_gift_error_sender_account_locked)
                    }
                    GiftErrorType.RECIPIENT_LOCKED -> {
                        // The recipient's name is formatted into the message, unlike the other two
                        // fixed strings.
                        fragment.longToast(fragment.getString(sns.core.R.string.sns_gift_error_recipient_account_locked, sendGiftErrorMessage.recipientName))
                    }
                    GiftErrorType.RATE_LIMITED -> {
                        fragment.longToast(sns.core.R.string.sns_gift_error_too_many_requests)
                    }
                }
            }
            11 -> {
                val showVideoCallingButton = p as Boolean
                ConversationInputFragment.setVisible(fragment.videoCallingButton, showVideoCallingButton)
            }
            12 -> {
                val state = p as Int
                // Only states 1, 2 and 3 have their own icon; any other state, such as 0 or 7,
                // uses the first icon.
                val icon = when (state) {
                    1 -> sns.core.R.drawable.sns_ic_chat_video_1
                    2 -> sns.core.R.drawable.sns_ic_chat_video_2
                    3 -> sns.core.R.drawable.sns_ic_chat_video_3
                    else -> sns.core.R.drawable.sns_ic_chat_video_1
                }
                fragment.videoCallingButton.setImageDrawable(fragment.resources.getDrawable(icon))
            }
            13 -> {
                // The value is only type-checked; nothing else is done with it
                p as Boolean
            }
            14 -> {
                // The value is only type-checked; nothing else is done with it
                p as Int?
            }
            15 -> {
                val viewModelError = p as LiveDataEvent<String>?
                viewModelError?.getContentIfNotHandled()?.apply {
                    fragment.editText.error = this
                }
            }
            16 -> {
                val farUserTmgId = p as String
                // The value must be a non-null String; it is passed straight into the intent that
                // starts the video-call screen.
                fragment.startActivity(fragment.appSpecifics.getVideoCallActivityIntent(fragment.requireContext(), farUserTmgId))
            }
            else -> {
                val throwable = p as Throwable
                val builder = SimpleDialogFragment.Builder()
                val message = when (throwable) {
                    is SnsVideoCallFarUserSkoutException -> {
                        // Male and female get fixed texts; any other or null gender gets a text
                        // with the far user's name filled in.
                        when (fragment.farUserGender) {
                            Gender.MALE -> fragment.getString(sns.core.R.string.sns_video_calling_error_skout_male)
                            Gender.FEMALE -> fragment.getString(sns.core.R.string.sns_video_calling_error_skout_female)
                            else -> fragment.getString(sns.core.R.string.sns_video_calling_error_skout_unknown, fragment.farUserName)
                        }
                    }
                    else -> {
                        fragment.getString(sns.core.R.string.sns_video_calling_error_chat)
                    }
                }
                builder.setMessage(message)
                // The dialog gets a single OK button and the shared simple dialog style.
                builder.mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok
                builder.mConfig.themeResId = sns.common.ui.R.style.SnsSimpleFragmentDialogStyle
                // The dialog is shown under a fixed tag in the child fragment manager.
                builder.show(fragment.childFragmentManager, ConversationInputFragment.DIALOG_TAG_UNABLE_TO_VIDEO_CALL)
            }
        }

        return Unit
    }
}
