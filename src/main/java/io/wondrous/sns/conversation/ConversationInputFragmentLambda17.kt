/*
 * Dispatches clicks from the conversation input controls by classId to one of six actions:
 * sending, the photo toggle, a video call, the gift menu, the sticker toggle, or a rewarded-video
 * gift. Most branches work through the fragment's viewModel, either emitting a
 * ConversationMessageType into mTypingStatusSubject or assigning the value of fields such as
 * unableToVideoCallError and startVideoCall. The last branch instead saves a preference and hands
 * the request to rewardProvider.
 */
package io.wondrous.sns.conversation

import android.view.View
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallFarUserSkoutException
import io.wondrous.sns.data.exception.videocalling.SnsVideoCallNoChatException
import io.wondrous.sns.data.model.userids.UserIds
import com.meetme.util.android.PreferenceHelper

class ConversationInputFragmentLambda17(
    private val fragment: ConversationInputFragment,
    private val classId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (classId) {
            0 -> fragment
                    .viewModel
                    .sendMessage()
            // If typingStatus already reads PHOTO, NONE is emitted to close the photo input, while
            // any other status, null included, emits PHOTO.
            1 -> {
                val viewModel = fragment.viewModel
                // Toggle the photo input
                if (viewModel.typingStatus.value != ConversationMessageType.PHOTO) {
                    viewModel.mTypingStatusSubject.onNext(ConversationMessageType.PHOTO)
                } else {
                    viewModel.mTypingStatusSubject.onNext(ConversationMessageType.NONE)
                }
            }
            2 -> {
                val viewModel = fragment.viewModel
                val unableToVideoCallError = viewModel.unableToVideoCallError
                // Comparing against true treats a null value like false, so an unknown enablement
                // state reports the far-user error. The chat-presence check runs only after this
                // one passes.
                if (true != viewModel.isVideoCallingEnabledForUser.value) {
                    unableToVideoCallError.value = SnsVideoCallFarUserSkoutException()
                } else if (true != viewModel.mChatPresent.value) {
                    unableToVideoCallError.value = SnsVideoCallNoChatException()
                } else {
                    // This line is reached only when both checks hold, and the far user's network
                    // id and network are combined by UserIds.getTmgUserId into the value posted to
                    // startVideoCall.
                    val conversation = viewModel.mConversation.value!!
                    viewModel.startVideoCall.value =
                        UserIds.getTmgUserId(conversation.farUserNetworkId, conversation.farUserNetwork)
                }
            }
            3 -> fragment
                    .also { fragmentGiftMenu ->
                        val viewModel = fragmentGiftMenu.viewModel
                        // Opening the gift menu clears mAnimatePreference and switches the input
                        // to GIFT. It also cancels both gift-box animations and sets their
                        // progress to 0f so each rests at its first frame.
                        viewModel.mAnimatePreference.set(false)
                        viewModel.mTypingStatusSubject.onNext(ConversationMessageType.GIFT)
                        val giftBox = fragmentGiftMenu.giftBox
                        giftBox.cancelAnimation()
                        giftBox.progress = 0f
                        val giftBoxOpening = fragmentGiftMenu.giftBoxOpening
                        giftBoxOpening.cancelAnimation()
                        giftBoxOpening.progress = 0f
                    }
            // Same toggle as the photo branch: STICKER closes to NONE, and anything else opens
            // STICKER.
            4 -> {
                val viewModel = fragment.viewModel
                // Toggle the sticker input
                if (viewModel.typingStatus.value != ConversationMessageType.STICKER) {
                    viewModel.mTypingStatusSubject.onNext(ConversationMessageType.STICKER)
                } else {
                    viewModel.mTypingStatusSubject.onNext(ConversationMessageType.NONE)
                }
            }
            else -> fragment
                    .also { fragmentGiftMenu ->
                        PreferenceHelper.savePreference(fragmentGiftMenu.chatRewardViewModel.application, "chat_rv_video_seen")
                        // The seen preference is saved before this activity check, so it is
                        // recorded even when no activity is attached and no video opens.
                        if (fragmentGiftMenu.activity != null) {
                            val freeGiftOffer = fragmentGiftMenu.freeGiftOffer
                            val rewardProvider = fragmentGiftMenu.rewardProvider
                            // The rewarded video opens only when a free gift offer and a reward
                            // provider both exist, and then it receives the placement name, the
                            // far user's id and the offer id. Otherwise the click does nothing
                            // further.
                            if (freeGiftOffer != null && rewardProvider != null) {
                                rewardProvider.openForChatGift(
                                    ConversationInputFragment.REWARDED_VIDEO_PLACEMENT_NAME, fragmentGiftMenu.farUserTmgId, freeGiftOffer.id
                                )
                            }
                        }
                    }
        }
    }
}
