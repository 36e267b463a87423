/*
 * Routes values from several observed streams into the chat messages fragment, one Consumer per
 * stream, with the id fixed at construction deciding how the value is cast and handled. Some ids
 * post a chat row through onNewMessage. Others set fields that later calls read: id 1 sets the
 * roadblock flag and id 11 sets the battle, and id 9 uses both. Adapter-config ids change the
 * config and rebind rows only when the new value differs. The caller must pass the value type that
 * each id casts to.
 */
package io.wondrous.sns.ui

import android.graphics.Rect
import android.text.TextUtils
import android.view.ViewGroup

import androidx.core.util.Consumer

import com.meetme.utils.rxjava.emit

import io.wondrous.sns.ChatTipChatMessage
import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.NewViewerJoinChatMessage
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.chat.ChatViewModelKt
import io.wondrous.sns.chat.ParticipantToShow
import io.wondrous.sns.chat.StreamTagChatMessage
import io.wondrous.sns.data.config.NewViewerJoinMessageText
import io.wondrous.sns.data.model.ChatHighlightType
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ChatTypeChangedMessage
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment

import sns.live.subs.data.SubsChatColor
import sns.option.Option
import sns.option.toOption

import tmg.broadcast.model.ClientRole

class ChatMessagesFragmentConsumer(private val fragment: ChatMessagesFragment, private val classId: Int) : Consumer<Any> {
    override fun accept(`object`: Any) {
        when (classId) {
            0 -> {
                // The value is a pair made of the join event and the configured welcome text
                // variant.
                val (first, second) = `object` as Pair<ChatViewModelKt.ViewerJoinMessage, NewViewerJoinMessageText>
                val chatMessage = first.chatMessage
                val chatMessageParticipant = chatMessage.participant
                // Top gifters and returning viewers get no welcome row; only a new viewer without
                // the "topGifter" badge goes on.
                if (chatMessageParticipant.hasBadgeType("topGifter")
                        || !chatMessageParticipant.isNewViewer) return
                val chatMessageOptions = first.chatMessageOptions
                val joinMessageText = second
                val resources = fragment.resources
                val fullName = chatMessageParticipant.fullName
                val notificationText: String
                // Each known variant maps to its own string, filled with the viewer's full name;
                // any other value falls back to variant 1, so it reads the same as
                // USERNAME_IS_NEW_TO_LIVE_SAY_HI.
                notificationText = when (joinMessageText) {
                    NewViewerJoinMessageText.USERNAME_IS_NEW_TO_LIVE_SAY_HI -> resources.getString(
                        sns.core.R.string.sns_new_live_viewer_notification_text_variant_1,
                        fullName
                    )
                    NewViewerJoinMessageText.USERNAME_IS_NEW_WELCOME_THEM_TO_LIVE -> resources.getString(
                        sns.core.R.string.sns_new_live_viewer_notification_text_variant_2,
                        fullName
                    )
                    NewViewerJoinMessageText.HINT_SAY_HI_TO_USERNAME_THEY_RE_NEW -> resources.getString(
                        sns.core.R.string.sns_new_live_viewer_notification_text_variant_3,
                        fullName
                    )
                    else -> resources.getString(
                        sns.core.R.string.sns_new_live_viewer_notification_text_variant_1,
                        fullName
                    )
                }
                fragment.onNewMessage(
                    NewViewerJoinChatMessage(
                        chatMessage,
                        chatMessageOptions,
                        notificationText
                    )
                )
            }
            1 -> {
                val shouldShowRoadblock = `object` as Boolean
                // Id 9 reads this flag later to choose between the roadblock dialog and the mini
                // profile.
                fragment.mShouldShowRoadblock = shouldShowRoadblock
            }
            2 -> {
                val streamTags = `object` as List<String>
                // Stream tags are posted only when the tag list holds tags. An empty tag list
                // never gets a tag row here.
                if (streamTags.isNotEmpty()) {
                    fragment.onNewMessage(StreamTagChatMessage(streamTags))
                }
            }
            3 -> {
                val isSubscribersChatTurnedOn = `object` as Boolean
                // True posts the subscribers-only notice and false the chat-for-all notice, each
                // as a chat-type-changed row.
                val customMessageRes = if (isSubscribersChatTurnedOn) sns.core.R.string.sns_subscriber_chat_enabled else sns.core.R.string.sns_chat_for_all_enabled
                fragment.onNewMessage(ChatTypeChangedMessage(fragment.getString(customMessageRes)))
            }
            4 -> {
                val isRsvpBadgeEnabled = `object` as Boolean
                val adapter = fragment.mAdapter
                if (adapter != null) {
                    val config = adapter.mChatViewHolderConfig
                    // Every row is rebound only on a real change, so repeated equal values do no
                    // work.
                    if (config.isRsvpBadgeEnabled != isRsvpBadgeEnabled) {
                        config.isRsvpBadgeEnabled = isRsvpBadgeEnabled
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            5 -> {
                val optionalColor = `object` as Option<SubsChatColor>
                val adapter = fragment.mAdapter
                if (adapter != null) {
                    val color = optionalColor.orNull()
                    val config = adapter.mChatViewHolderConfig
                    // The colors are compared by identity, so an equal but distinct color instance
                    // still counts as a change and rebinds; an empty Option becomes null, which
                    // clears the color.
                    if (config.subsChatColor !== color) {
                        config.subsChatColor = color
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            6 -> fragment.onNewMessage(`object` as ChatMessage)
            7 -> fragment.updateChatMessagesHeight(`object` as Int)
            8 -> {
                val shouldShowVoucherTips = `object` as Boolean
                // Picks one random string resource, from the gifts list when voucher tips are on
                // and from the plain list otherwise, and posts it as a tip row.
                val chatTips = fragment.resources.getString(if (shouldShowVoucherTips) ChatTipChatMessage.CHAT_TIPS_WITH_GIFTS.random() else ChatTipChatMessage.CHAT_TIPS.random())
                fragment.onNewMessage(ChatTipChatMessage(chatTips))
            }
            9 -> {
                val item = `object` as ParticipantToShow
                // While the roadblock flag from id 1 is set, tapping a participant opens the
                // profile roadblock instead of the mini profile.
                if (fragment.mShouldShowRoadblock) {
                    val sessionId = "streamInteraction"
                    val args = ProfileRoadblockArgs(sessionId)
                    SnsProfileRoadblockDialogFragment.show(fragment.childFragmentManager, args)
                } else {
                    val isBouncer = item.isBouncer
                    val participant = item.participant
                    // The broadcaster id and battle id are null when there is no broadcast or
                    // battle; the battle is set by id 11.
                    val broadcasterId = if (fragment.mBroadcast != null) fragment.mBroadcast!!.objectId else null
                    // The fifth argument is true only when the local role is Broadcaster. The
                    // eighth is true only when the tapped participant's userId equals the current
                    // user's objectId, and TextUtils.equals also counts two nulls as equal.
                    fragment.mMiniProfileManager.create(
                        participant.userId,
                        "miniprofile_via_stream_chat",
                        broadcasterId,
                        participant.objectId,
                        fragment.mClientRole == ClientRole.Broadcaster,
                        false,
                        isBouncer,
                        TextUtils.equals(participant.userId, fragment.mViewModel.mProfileRepository.getCurrentUserSync().objectId),
                        if (fragment.mBattle != null) fragment.mBattle!!.battleId else null,
                        null,
                        false,
                        false,
                        null
                    ).show(fragment.activity)
                }
            }
            10 -> {
                val height = `object` as Int
                // Only the bottom margin carries the height; for example, 120 sets the margins to
                // 0, 0, 0, 120, which clears any left, top or right margin set before.
                val marginLayoutParams = fragment.mViewerAnimatingMessagesView.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.setMargins(0, 0, 0, height)
                // Reassigning layoutParams is what makes the view apply the new margin.
                fragment.mViewerAnimatingMessagesView.layoutParams = marginLayoutParams
            }
            11 -> {
                val optionalBattle = `object` as Option<SnsBattle>
                val battle = optionalBattle.orNull()
                fragment.mBattle = battle
                val viewModel = fragment.mViewModel
                // The in-battle flag, the battle subject and the allowed message types all come
                // from the same value, so they stay in agreement; an empty Option counts as no
                // battle.
                viewModel.mIsInBattle = battle != null
                viewModel.battleSubject.onNext(battle.toOption())
                viewModel.updateAllowedMessageTypesForBattle(viewModel.mIsInBattle)
                if (fragment.mBattle == null) {
                    fragment.mViewModel.battleStreamers = null
                    val adapter = fragment.mAdapter
                    if (adapter != null) {
                        // Once the battle ends, every participant message loses its highlight; the
                        // loop walks a copy of the adapter items, and one rebind afterwards shows
                        // the change.
                        val currentItems: List<ChatMessage> = ArrayList(adapter.mItems)
                        for (chatMessage in currentItems) {
                            if (chatMessage is ParticipantChatMessage) {
                                (chatMessage as ParticipantChatMessage).chatHighlightType = ChatHighlightType.NONE
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // While a battle runs, the view model keeps that battle's streamers.
                    fragment.mViewModel.battleStreamers = fragment.mBattle!!.streamers
                }
                // This runs on both paths, after the battle field has been set.
                fragment.updateShoutoutsViewMargin()
            }
            12 -> {
                val mode = `object` as BroadcastMode
                val adapter = fragment.mAdapter
                if (adapter != null) {
                    val config = adapter.mChatViewHolderConfig
                    if (config.broadcastMode !== mode) {
                        config.broadcastMode = mode
                        // Every new mode is stored, but only Default and Battle rebind the rows;
                        // for example, a switch to Battle rebinds, while a switch to any other
                        // mode is only stored.
                        if (mode === BroadcastMode.Default || mode === BroadcastMode.Battle) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            13 -> {
                val rect = `object` as Rect
                // Only the bottom edge of the rect is kept.
                fragment.mRecyclerViewBottomBound = rect.bottom
            }
            14 -> fragment.mClientRole = `object` as ClientRole
            15 -> fragment.onNewMessage(`object` as ChatMessage)
            16 -> fragment.onNewMessage(`object` as JoinChatMessage)
            17 -> {
                // The Unit value carries no data; the event itself signals a new subscriber on two
                // subjects.
                val unit = `object` as Unit
                val broadcastViewModel = fragment.mBroadcastViewModel
                broadcastViewModel.onNewSubscriberSubject.emit()
                broadcastViewModel.streamerButtonsUseCase.newSubscriberAddedSubject.onNext(true)
            }
            else -> {
                val text = `object` as String
                fragment.mBroadcastViewModel.newSubscriberAlertSubject.onNext(text)
            }
        }
    }
}
