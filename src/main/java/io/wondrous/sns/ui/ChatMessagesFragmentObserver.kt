/*
 * Turns LiveData updates from the chat, animation, guest and broadcast view models into chat rows,
 * gift pills and animations on a ChatMessagesFragment. A single observer class is created once per
 * source, and the fixed classId picks which branch reads the untyped value. The branches handle
 * gift pills, the gift subject, chat room changes, raw server messages sorted by their type
 * string, gift text and animation routing, bans, row refreshes, the lo-fi toast and the stream
 * description. They share the fragment's fields: branch 2 sets mChat and mAnimatingMessagesView,
 * and branches 0 and 3 read them. Until a chat has arrived, branch 3 drops messages and branch 0
 * shows no pill.
 */
package io.wondrous.sns.ui

import android.app.Activity
import android.text.TextUtils
import android.view.View

import androidx.core.util.Pair
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.Toaster
import com.selvetor.sns.features.SnsFeature

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.BouncerChatMessage
import io.wondrous.sns.FollowChatMessage
import io.wondrous.sns.GiftChatMessage
import io.wondrous.sns.ScmChatMessage
import io.wondrous.sns.ViewerLevelUpMessage
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModel
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModelCallback
import io.wondrous.sns.broadcast.createAnimation
import io.wondrous.sns.broadcast.guest.getActiveGuest
import io.wondrous.sns.chat.ChatMessageAdapter
import io.wondrous.sns.chat.ChatViewModelKt
import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.ProductVerbiage
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsGiftAward
import io.wondrous.sns.data.model.SnsGiftMessage
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoGiftMessage
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.broadcast.chat.BannedChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ContentWarningChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ModbotChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import io.wondrous.sns.data.model.broadcast.chat.StreamDescriptionChatMessage
import io.wondrous.sns.data.model.gifts.ProductOption
import io.wondrous.sns.data.model.gifts.ProductOptions
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.streamerboost.SnsSpBoostActivatedParticipantChatMessage
import io.wondrous.sns.streamerboost.SnsStreamerSpBoostActivatedChatMessage
import io.wondrous.sns.subscriptions.SnsNewSubscriberChatMessage

import java.util.ArrayDeque
import java.util.concurrent.TimeUnit

import maticoo.okhttp3.`Authenticator$$ExternalSyntheticLambda0`

import sns.core.R
import sns.tags.data.TagsSource

/**
 * Observer for the LiveData sources of [ChatMessagesFragment]; [classId] selects which source this instance handles.
 */
class ChatMessagesFragmentObserver(
    private val fragment: ChatMessagesFragment,
    private val classId: Int
) : Observer<Any?> {

    /**
     * Each branch casts t without a check to the type its classId expects. A classId paired with
     * the wrong source fails at the cast or when the content is first used, so construction and
     * registration must match.
     */
    override fun onChanged(t: Any?) {
        // Values 0 through 7 have their own branches. Any other classId falls to the
        // stream-description branch at the end.
        when (classId) {
            0 -> {
                val event: LiveDataEvent<BroadcastAnimationsViewModel.GiftMessage> = t as LiveDataEvent<BroadcastAnimationsViewModel.GiftMessage>
                // A null result, whether the event was already consumed or its content was null,
                // makes this branch do nothing.
                val giftMessage: BroadcastAnimationsViewModel.GiftMessage? = event.getContentIfNotHandled()
                if (giftMessage != null) {
                    val chatGiftMessage: GiftChatMessage = giftMessage.chatGiftMessage
                    val animatingMessages = fragment.mAnimatingMessagesView
                    // A pill is shown only once branch 2 has chosen an animating view. Before
                    // that, the gift is dropped here and is not posted to chat either.
                    if (animatingMessages != null) {
                        val participant: SnsChatParticipant = chatGiftMessage.snsChatMessage.participant
                        val gift: VideoGiftProduct = giftMessage.gift
                        // The gift's level badge is passed only when the levels badge flag is on
                        // for viewers. Otherwise onNewGift receives null.
                        val viewerLevel: Level? = if (fragment.mViewModel.mLevelsGiftLevelBadgeEnabledForViewer) chatGiftMessage.chatMessageOptions.viewerLevel else null
                        val giftPillGradientCategory: List<String> = fragment.mViewModel.mGiftPillGradientCategory
                        // The value stays 0 on the viewer side. Only a broadcasting fragment with
                        // a gift award passes the award amount to the pill.
                        var giftValue: Int = 0
                        if (fragment.isBroadcasting) {
                            val giftAward: SnsGiftAward? = giftMessage.snsGiftMessage.giftAward
                            if (giftAward != null) {
                                giftValue = giftAward.getAmount()
                            }
                        }
                        // The returned count drives the chat-suppression check below.
                        val giftsOnAnimationQueue: Int = animatingMessages.onNewGift(participant.getFullName(), participant.getObjectId(), participant.getProfilePicSquare(), gift.name, gift.giftPillImageUrl, gift.isPremium, gift.id, viewerLevel, gift.requirements, giftValue, giftPillGradientCategory)
                        val viewModel: BroadcastAnimationsViewModel = fragment.mAnimationsViewModel
                        // With suppression off, every gift also becomes a chat row. With it on, a
                        // row is posted only when maxGiftMessages <= the returned queue count. For
                        // example, with a maximum of 3, a count of 2 posts nothing and a count of
                        // 3 posts the row.
                        if (!viewModel.publicChatConfig.isGiftMessageSuppressionEnabled) {
                            viewModel._chatMessages.setValue(LiveDataEvent(chatGiftMessage))
                        } else if (viewModel.publicChatConfig.maxGiftMessages <= giftsOnAnimationQueue) {
                            viewModel._chatMessages.setValue(LiveDataEvent(chatGiftMessage))
                        }
                    }
                }
            }
            1 -> {
                val event: LiveDataEvent<ChatMessage> = t as LiveDataEvent<ChatMessage>
                val chatMessage: ChatMessage? = event.getContentIfNotHandled()
                if (chatMessage != null) {
                    // The message is forwarded only when the broadcast callback exists and returns
                    // a broadcast. Otherwise it is dropped.
                    val video: SnsVideo? = fragment.mBroadcastCallback?.getBroadcast()
                    if (video != null) {
                        // The message is bundled with the streaming flag and the broadcaster's
                        // lifetime diamonds and handed to the view model's subject instead of
                        // being added here.
                        fragment.mViewModel.mGiftChatMessageSubject.onNext(GiftChatMessageData(chatMessage, fragment.isBroadcasting, video.getBroadcasterLifetimeDiamonds()))
                    }
                }
            }
            2 -> {
                // A null chat means the room has gone. The live query is stopped and mChat is
                // cleared, so branch 3's name check rejects any late messages.
                val chat: SnsChat? = t as SnsChat?
                if (chat == null) {
                    fragment.unsubscribeFromChatLiveQuery()
                    fragment.mChat = null
                    return
                }
                // The new chat is stored first because branch 3 compares each incoming message's
                // name against mChat.
                fragment.mChat = chat
                val chatMessagesAdapter: ChatMessageAdapter? = fragment.mAdapter
                if (chatMessagesAdapter != null) {
                    chatMessagesAdapter.mChatName = chat.getName()
                    // Rows from the previous chat are cleared and the whole list is refreshed,
                    // because every position changes.
                    chatMessagesAdapter.mItems.clear()
                    chatMessagesAdapter.notifyDataSetChanged()
                }
                // The content warning is added before the modbot notice, so these two rows open
                // each new chat in this order.
                val ccwMessage: String = fragment.getString(R.string.sns_broadcast_chat_msg_content_warning)
                fragment.onNewMessage(ContentWarningChatMessage(ccwMessage))
                val modbotMessage: String = fragment.getString(R.string.sns_broadcast_chat_msg_modbot_watching)
                fragment.onNewMessage(ModbotChatMessage(modbotMessage))
                // Signals the view model to emit the stream description, which the final branch
                // renders as a row.
                fragment.mViewModel.consumeStreamDescriptionSubject.onNext(Unit)
                // The live query is keyed by the same chat name that branch 3 matches against.
                fragment.subscribeToChatLiveQuery(chat.getName())
                val isBroadcasting = fragment.isBroadcasting
                if (isBroadcasting) {
                    // Only the streamer posts this runnable, on the recycler view, 500 ms later.
                    fragment.mRecyclerView.postDelayed(BattlesViewRunnable(fragment, 1), 500L)
                }
                // The streamer view is used only when broadcasting and the gift value pill is
                // enabled. Every other case, including a streamer with the pill off, uses the
                // viewer view. This choice pairs with branch 0, which passes a nonzero gift value
                // only while broadcasting.
                fragment.mAnimatingMessagesView = if (!isBroadcasting || !fragment.mViewModel.mGiftValuePillEnabled) {
                    fragment.mViewerAnimatingMessagesView
                } else {
                    fragment.mStreamerAnimatingMessagesView
                }
                // Only the chosen view is made visible and wired to the fragment as its listener.
                // The other view is left untouched here.
                fragment.mAnimatingMessagesView.setVisibility(View.VISIBLE)
                fragment.mAnimatingMessagesView.setListener(fragment)
                val broadcast: SnsVideo? = fragment.mBroadcast
                // Tags are fetched only when the broadcast is known, stream tagging is active and
                // the broadcast has at least one tag.
                if (broadcast != null &&
                        fragment.mSnsFeatures.isActive(SnsFeature.STREAM_TAGGING) &&
                        broadcast.streamTags != null &&
                        !broadcast.streamTags.isEmpty()) {
                    // Errors become an empty list, and take(1) keeps only the first emission. That
                    // emission is mapped by handler 3, filtered, and produced on the io scheduler.
                    // Handler 4 consumes it on the main thread. The disposable is registered with
                    // the fragment.
                    fragment.addDisposable(
                    fragment.mBroadcastViewModel.tagsRepository.getTags(TagsSource.VIDEO).onErrorReturnItem(emptyList()).take(1L).map(ChatMessagesFragmentHandler(fragment, 3)).filter(`Authenticator$$ExternalSyntheticLambda0`(21)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ChatMessagesFragmentHandler(fragment, 4)))
                }
            }
            3 -> {
                // The pair carries the raw server message and its display options. Every typed row
                // built below reuses the same options.
                val args: Pair<SnsChatMessage, ChatMessageOptions> = t as Pair<SnsChatMessage, ChatMessageOptions>
                val message: SnsChatMessage = args.first
                val broadcast: SnsVideo? = fragment.mBroadcast
                // Messages need both the broadcast and its user details, because the follow text
                // uses the broadcaster's first name. Without them the message is dropped and an
                // exception is tracked.
                if (broadcast != null && broadcast.userDetails != null) {
                    val chat: SnsChat? = fragment.mChat
                    // Messages for any other chat name, or arriving while no chat is set, are
                    // dropped without a trace.
                    if (chat != null && chat.name == message.name) {
                        // Dispatch is by the type string. A null or unknown type falls through to
                        // a plain ScmChatMessage.
                        val type: String? = message.type
                        if ("bouncer" == type) {
                            // Both bouncer types build the same row class from the participant's
                            // full name and the message text. They differ only in the string
                            // resource.
                            val formattedText: String = fragment.getString(R.string.sns_bouncer_kicked_message, message.participant.fullName, message.text)
                            val options: ChatMessageOptions = args.second
                            fragment.onNewMessage(BouncerChatMessage(message, options, formattedText))
                        } else if ("removed-by-bouncer" == type) {
                            val formattedText: String = fragment.getString(R.string.sns_bouncer_remove_from_stream_message, message.participant.fullName, message.text)
                            val options: ChatMessageOptions = args.second
                            fragment.onNewMessage(BouncerChatMessage(message, options, formattedText))
                        } else if ("follow" == type) {
                            // The broadcaster's first name is used in both follow texts. A
                            // follower with the topGifter badge gets a text that names only the
                            // broadcaster. Other followers are named alongside the broadcaster.
                            val name: String = Profiles.formatFirstName(broadcast.userDetails?.firstName)
                            val messageText: String = if (message.participant.hasBadgeType("topGifter")) 
                                fragment.getString(R.string.sns_broadcast_chat_top_gifter_followed, name)
                            else 
                                fragment.getString(R.string.sns_broadcast_chat_followed, Profiles.formatFirstName(message.participant.firstName), name)
                            val options: ChatMessageOptions = args.second
                            fragment.onNewMessage(FollowChatMessage(message, options, messageText))
                        } else if ("viewer" == type) {
                            val viewerMessage: String = fragment.getString(R.string.sns_broadcast_chat_joined)
                            val options: ChatMessageOptions = args.second
                            // Join notices are not added directly. They go to the view model's
                            // subject, which decides when and whether they appear.
                            fragment.mViewModel.onViewerJoinMessageSubject.onNext(ChatViewModelKt.ViewerJoinMessage(message, viewerMessage, options))
                        } else if ("viewer-level" == type) {
                            val options: ChatMessageOptions = args.second
                            val viewerLevel: Level? = options.viewerLevel
                            // A level-up row needs a viewer level in the options. Without one, the
                            // message is dropped.
                            if (viewerLevel != null) {
                                val milestoneText = viewerLevel.milestoneText
                                fragment.onNewMessage(ViewerLevelUpMessage(message, options, milestoneText))
                            }
                        } else if ("streamer-sp-boost-activated" == type) {
                            // The type string is taken to guarantee this subclass. Any other class
                            // with this type throws ClassCastException here.
                            val boostMessage: SnsStreamerSpBoostActivatedChatMessage = message as SnsStreamerSpBoostActivatedChatMessage
                            // The conversion truncates, so 90000 ms gives 1 minute and 59000 ms
                            // gives 0. That count both selects the plural form and is formatted
                            // into the text.
                            val durationMinutes: Int = TimeUnit.MILLISECONDS.toMinutes(boostMessage.boostDuration).toInt()
                            val boostName = boostMessage.boostName
                            val streamerName = boostMessage.streamerName
                            val isPurchasedByViewer: Boolean = boostMessage.isPurchasedByViewer
                            // The viewer-purchase text also names the streamer. The item text
                            // carries only the boost name and the minutes.
                            val boostMsgText: String = if (isPurchasedByViewer) 
                                fragment.getResources().getQuantityString(R.plurals.sns_streamer_sp_boost_activated_by_viewer_message, durationMinutes, boostName, streamerName, durationMinutes) else 
                                fragment.getResources().getQuantityString(R.plurals.sns_streamer_sp_boost_item_activated_message, durationMinutes, boostName, durationMinutes)
                            val options: ChatMessageOptions = args.second
                            fragment.onNewMessage(SnsSpBoostActivatedParticipantChatMessage(message, options, boostMsgText, isPurchasedByViewer))
                        } else if ("subscriber" == type) {
                            val subText: String
                            val destinationId: String? = message.destinationUserId
                            val battle: SnsBattle? = fragment.mBattle
                            // The target streamer is named only during a battle with a destination
                            // id. The name comes from the battleStreamers entry whose userId
                            // matches. A missing list, a missing match or a missing first name all
                            // fall back to the generic text.
                            if (destinationId != null && battle != null) {
                                val streamerName: String? = fragment.mViewModel.battleStreamers?.let { streamers ->
                                    streamers.find { it.userId == destinationId }?.profile?.firstName
                                }
                                if (streamerName != null) {
                                    subText = fragment.getString(R.string.sns_broadcast_chat_subscribed_to, streamerName)
                                } else {
                                    subText = fragment.getString(R.string.sns_broadcast_chat_subscribed)
                                }
                            } else {
                                subText = fragment.getString(R.string.sns_broadcast_chat_subscribed)
                            }
                            val options: ChatMessageOptions = args.second
                            fragment.onNewMessage(SnsNewSubscriberChatMessage(message, options, subText))
                        } else if ("new-viewer" == type) {
                            // New-viewer notices reach the subject only on the streamer's side.
                            // Viewers drop them.
                            if (fragment.isBroadcasting()) {
                                val options: ChatMessageOptions = args.second
                                fragment.mViewModel.onNewViewerJoinMessageSubject.onNext(ChatViewModelKt.ViewerJoinMessage(message, chatMessageOptions = options))
                            }
                        } else {
                            val options: ChatMessageOptions = args.second
                            fragment.onNewMessage(ScmChatMessage(message, options))
                        }
                    }
                } else {
                    fragment.mTracker.trackException(NullPointerException("FIXME! Received new message while broadcast or user details is null"))
                }
            }
            4 -> {
                // Builds the chat text and pill image for a gift, then routes it to battle
                // animations or to the regular animation queue. Verbiage picks the text family.
                // SEND and battle verbs produce "sent" texts, while SPIN, PLAY, OPEN and UNWRAP
                // name the winning option.
                val giftMessage: VideoGiftMessage = t as VideoGiftMessage
                val message: SnsGiftMessage = giftMessage.message
                val giftAward: SnsGiftAward? = message.giftAward
                val product: VideoGiftProduct = giftMessage.product
                val type: ProductVerbiage = product.verbiage
                val destinationId: String? = message.destinationUserId
                // Active guests are reduced to their user details. Guests without an active guest
                // entry or without details are skipped. The guest is the one whose tmgUserId
                // equals the destination.
                val users: List<SnsUserDetails> = fragment.mGuestViewModel.activeGuestList.get().mapNotNull { contentStatus -> contentStatus.getActiveGuest()?.videoViewer?.userDetails }
                val guest: SnsUserDetails? = users.find { it.tmgUserId == destinationId }
                var name: String? = null
                var imageUrl: String? = null
                var text: String? = null
                if (type == ProductVerbiage.SEND || type.isBattlesAttack) {
                    val battle: SnsBattle? = fragment.mBattle
                    if (battle != null) {
                        // The left streamer receives only when its id matches the destination. Any
                        // other destination, including null, credits the right streamer.
                        val receivingStreamer = if (battle.leftStreamer.profile.tmgUserId == destinationId) battle.leftStreamer else battle.rightStreamer
                        val receiverName = Profiles.formatFirstName(receivingStreamer.profile.firstName)
                        // An attack names the product and the receiver. A heal names only the
                        // receiver. Every other verb uses the plain battle gift text.
                        text = if (type == ProductVerbiage.BATTLES_ATTACK) {
                            fragment.getString(sns.battles.res.R.string.sns_battles_attack_message, product.name, receiverName)
                        } else if (type == ProductVerbiage.BATTLES_HEAL) {
                            fragment.getString(sns.battles.res.R.string.sns_battles_heal_message, receiverName)
                        } else {
                            fragment.getString(sns.battles.res.R.string.sns_battles_gift_message, product.name, receiverName)
                        }
                        imageUrl = product.giftPillImageUrl
                    } else if (guest != null) {
                        // A guest was found only if its id equals the destination. So the guest's
                        // name is used whenever the destination is non-null, and a null
                        // destination falls back to the broadcaster's first name.
                        var receiver: String? = if (destinationId != null && destinationId == guest.tmgUserId) guest.firstName else fragment.mBroadcast?.userDetails?.firstName
                        receiver = Profiles.formatFirstName(receiver)
                        text = if ("customizable-gift" == message.type) {
                            fragment.getString(R.string.sns_guest_sent_gift_with_personal_message, product.name, receiver)
                        } else {
                            fragment.getString(sns.battles.res.R.string.sns_battles_gift_message, product.name, receiver)
                        }
                        imageUrl = product.giftPillImageUrl
                    } else if ("customizable-gift" == message.type) {
                        text = fragment.getString(R.string.sns_broadcast_sent_gift_with_personal_message, product.name)
                        imageUrl = product.giftPillImageUrl
                    } else {
                        text = fragment.getString(R.string.sns_broadcast_sent_gift, product.name)
                        imageUrl = product.giftPillImageUrl
                    }
                } else {
                    // The product's own name and pill image are the defaults. They are replaced by
                    // the winning option's name and thumbnail only when the award's winningId
                    // resolves to an option.
                    val options: ProductOptions? = product.productOptions
                    val winningProductOptionId: String? = giftAward?.winningId
                    var productOptionName: String? = product.name
                    var productOptionThumbnail: String? = product.giftPillImageUrl
                    // Setting name switches each verb below to its "_to" text, which names the
                    // guest.
                    if (guest != null && guest.tmgUserId == destinationId) {
                        name = guest.firstName
                    }
                    if (options != null && options.hasOptions && winningProductOptionId != null) {
                        val productOption: ProductOption? = options.getProductOption(winningProductOptionId)
                        if (productOption != null) {
                            productOptionName = productOption.name
                            productOptionThumbnail = productOption.thumbnail
                        }
                    }
                    if (type == ProductVerbiage.SPIN) {
                        text = if (name != null) {
                            fragment.getString(R.string.sns_gift_chat_message_spin_to, product.name, productOptionName, Profiles.formatFirstName(name))
                        } else {
                            fragment.getString(R.string.sns_gift_chat_message_spin, product.name, productOptionName)
                        }
                    } else if (type == ProductVerbiage.PLAY) {
                        text = if (name != null) {
                            fragment.getString(R.string.sns_gift_chat_message_play_to, product.name, productOptionName, Profiles.formatFirstName(name))
                        } else {
                            fragment.getString(R.string.sns_gift_chat_message_play, product.name, productOptionName)
                        }
                    } else if (type == ProductVerbiage.OPEN) {
                        text = if (name != null) {
                            fragment.getString(R.string.sns_gift_chat_message_open_to, product.name, productOptionName, Profiles.formatFirstName(name))
                        } else {
                            fragment.getString(R.string.sns_gift_chat_message_open, product.name, productOptionName)
                        }
                    } else if (type == ProductVerbiage.UNWRAP) {
                        text = if (name != null) {
                            fragment.getString(R.string.sns_gift_chat_message_unwrap_to, product.name, productOptionName, Profiles.formatFirstName(name))
                        } else {
                            fragment.getString(R.string.sns_gift_chat_message_unwrap, product.name, productOptionName)
                        }
                    } else {
                        // Any other verbiage shows nothing. The method returns before any row or
                        // animation is made.
                        return
                    }
                    imageUrl = productOptionThumbnail
                }
                val giftChatMessage: GiftChatMessage = GiftChatMessage(message, giftMessage.options, text, imageUrl)
                val animationsViewModel: BroadcastAnimationsViewModel = fragment.mAnimationsViewModel
                val broadcasting: Boolean = fragment.isBroadcasting()
                val isBattle: Boolean = fragment.mBattle != null
                val preferenceHelper = animationsViewModel.loFiAnimationMessagePreferenceHelper
                val streamerAnimatingMessages = animationsViewModel._streamerAnimatingMessages
                val chatMessages = animationsViewModel._chatMessages
                val giftText: String? = message.text
                // All routing needs non-empty gift text and a participant. Otherwise the built row
                // is discarded.
                if (giftText != null && giftText.length != 0 && message.participant != null) {
                    if (product.isLoFiAnimationUsedForThisDevice) {
                        val coolDownMillis: Long = animationsViewModel.loFiCoolDownInMillis
                        val lastShown: Long = preferenceHelper.get()
                        val clock = preferenceHelper.clock
                        // the lo-fi toast is shown at most once per cool-down period
                        if (lastShown + coolDownMillis < clock.currentTime()) {
                            preferenceHelper.set(clock.currentTime())
                            animationsViewModel.showLoFiAnimationToast.setValue(LiveDataEvent(true))
                        }
                    }
                    // This is true only when a guest matched and the destination equals that
                    // guest's id. It decides between the chat row and the streamer pill below.
                    val isForGuest: Boolean = if (guest != null) message.destinationUserId == guest.tmgUserId else false
                    // The audio setting follows the side: streamer settings while broadcasting,
                    // viewer settings otherwise.
                    val giftAudioEnabled: Boolean = if (broadcasting) animationsViewModel.streamerGiftAudioEnabled else animationsViewModel.viewerGiftAudioEnabled
                    val animationGiftMessage = BroadcastAnimationsViewModel.GiftMessage(giftChatMessage, message, product, guest, broadcasting, isForGuest, giftAudioEnabled)
                    val snsGiftMessage: SnsChatMessage = animationGiftMessage.snsGiftMessage
                    val gift: VideoGiftProduct = animationGiftMessage.gift
                    if (isBattle) {
                        val media = createAnimation(animationGiftMessage, BroadcastAnimationsViewModelCallback(animationsViewModel, 0), animationsViewModel.riveEnabled)
                        if (media != null) {
                            // Reveals are queued only when queueing is enabled and the gift has a
                            // reveal start index above 0. Gifts sharing an animationKey wait in
                            // one ArrayDeque in arrival order. All other gifts are revealed at
                            // once.
                            if (animationsViewModel.shouldQueueBattleGiftReveal && gift.giftRevealAnimationStartIndex > 0) {
                                val key = BroadcastAnimationsViewModel.animationKey(animationGiftMessage)
                                animationsViewModel.battleGiftRevealQueue.getOrPut(key) { ArrayDeque() }.add(animationGiftMessage)
                            } else {
                                animationsViewModel.revealBattleGift(animationGiftMessage)
                            }
                            val receiverId: String? = snsGiftMessage.destinationUserId
                            // A battle animation is published only with a receiver id, but the
                            // reveal above still happens.
                            if (receiverId != null) {
                                val animation = BroadcastAnimationsViewModel.GiftAnimation(gift.id, receiverId, media, animationGiftMessage.isForGuest, gift.battlesAttack, gift.battlesHeal)
                                animationsViewModel._battleAnimations.setValue(LiveDataEvent(animation))
                            }
                        } else {
                            // With no media to play, the battle gift is revealed at once.
                            animationsViewModel.revealBattleGift(animationGiftMessage)
                        }
                    } else {
                        // A callback is attached only when the gift has a reveal start index above
                        // 0. Otherwise null is passed.
                        val media = createAnimation(animationGiftMessage,
                                if (gift.giftRevealAnimationStartIndex > 0) BroadcastAnimationsViewModelCallback(animationsViewModel, 1) else null,
                                animationsViewModel.riveEnabled)
                        val chatGiftMessage: GiftChatMessage = animationGiftMessage.chatGiftMessage
                        val sentToGuest: Boolean = animationGiftMessage.isForGuest
                        if (media != null) {
                            val receiverId: String? = snsGiftMessage.destinationUserId
                            if (receiverId != null) {
                                // The animation is queued and the subject is signaled only with a
                                // receiver id. Without one, the media is discarded.
                                animationsViewModel.queue.add(BroadcastAnimationsViewModel.GiftAnimation(gift.id, receiverId, media, animationGiftMessage.isForGuest))
                                animationsViewModel.incomingGiftMessageSubject.onNext(Unit)
                            }
                            // A reveal index above 0 means no chat row or pill is posted at this
                            // point.
                            if (gift.giftRevealAnimationStartIndex <= 0) {
                                // Gifts to a guest become a chat row. All others go to the
                                // streamer pill stream.
                                if (sentToGuest) {
                                    chatMessages.setValue(LiveDataEvent(chatGiftMessage))
                                } else {
                                    streamerAnimatingMessages.setValue(LiveDataEvent(animationGiftMessage))
                                }
                            }
                        } else {
                            // With no media, the empty-queue subject is signaled and the row or
                            // pill is posted at once, whatever the reveal index.
                            animationsViewModel.giftAnimationQueueEmptySubj.onNext(Unit)
                            if (sentToGuest) {
                                chatMessages.setValue(LiveDataEvent(chatGiftMessage))
                            } else {
                                streamerAnimatingMessages.setValue(LiveDataEvent(animationGiftMessage))
                            }
                        }
                    }
                }
            }
            5 -> {
                val participant: SnsChatParticipant = t as SnsChatParticipant
                // When the banned participant is the current user, the list is emptied, a
                // suspension toast is shown and the activity finishes with RESULT_OK.
                if (TextUtils.equals(participant.userId, fragment.mViewModel.mProfileRepository.getCurrentUserSync().objectId)) {
                    val chatMessagesAdapter: ChatMessageAdapter? = fragment.mAdapter
                    if (chatMessagesAdapter != null) {
                        chatMessagesAdapter.mItems.clear()
                        fragment.mAdapter.notifyDataSetChanged()
                    }
                    val activity: Activity = fragment.requireActivity()
                    Toaster.toast(activity, R.string.sns_broadcast_suspended_title)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // For anyone else, the notice row is added before the list is copied, so the
                    // loop also sees it. It is not a ParticipantChatMessage, so the loop leaves it
                    // alone.
                    val text: String = fragment.getString(R.string.sns_broadcast_chat_msg_alternate_banned, participant.firstName)
                    fragment.onNewMessage(BannedChatMessage(text))
                    val targetId = participant.objectId
                    // The loop walks a copy, and each index maps to the same adapter position as
                    // long as the list does not change during the loop.
                    val messages: List<ChatMessage> = ArrayList(fragment.mAdapter.mItems)
                    var i: Int = 0
                    val size: Int = messages.size
                    while (i < size) {
                        val message: ChatMessage = messages.get(i)
                        // Rows already banned are skipped, so only rows that change are flagged
                        // and refreshed. A sender is matched by objectId.
                        if (message is ParticipantChatMessage && !message.isBanned) {
                            val sender: SnsChatParticipant? = message.participant
                            if (sender != null && sender.objectId == targetId) {
                                message.isBanned = true
                                fragment.mAdapter.notifyItemChanged(i)
                            }
                        }
                        i++
                    }
                }
            }
            6 -> {
                // Refreshes every visible row sent by this participant, matched by userId, so the
                // adapter can rebind them.
                val participant: SnsChatParticipant = t as SnsChatParticipant
                val adapter: ChatMessageAdapter = fragment.mAdapter
                val layoutManager: RecyclerView.LayoutManager? = fragment.getLayoutManager()
                var startIndex: Int = 0
                val messages: List<ChatMessage> = ArrayList(adapter.mItems)
                // With an empty list, endIndex is -1 and the loop never runs.
                var endIndex: Int = messages.size - 1
                // With a linear layout, only visible rows are checked. For example, with 10 rows
                // and positions 3 to 7 visible, indexes 3 to 7 are checked. If nothing is visible,
                // both positions are -1: start becomes 0 and end -1, so nothing runs. Any other
                // layout checks every row.
                if (layoutManager is LinearLayoutManager) {
                    val first: Int = layoutManager.findFirstVisibleItemPosition()
                    val last: Int = layoutManager.findLastVisibleItemPosition()
                    startIndex = maxOf(0, first)
                    endIndex = minOf(endIndex, last)
                }
                var i: Int = startIndex
                while (i <= endIndex) {
                    val message: ChatMessage = messages.get(i)
                    if (message is ParticipantChatMessage) {
                        val sender: SnsChatParticipant? = message.participant
                        if (sender != null && sender.userId == participant.userId) {
                            adapter.notifyItemChanged(i)
                        }
                    }
                    i++
                }
            }
            7 -> {
                val event: LiveDataEvent<Boolean> = t as LiveDataEvent<Boolean>
                val showToast: Boolean? = event.getContentIfNotHandled()
                // Only a true payload shows the toast. False, null or an already-handled event
                // does nothing.
                if (showToast == true) {
                    Toaster.toast(fragment.requireContext(), R.string.sns_lofi_animation)
                }
            }
            else -> {
                val event: LiveDataEvent<SnsVideo> = t as LiveDataEvent<SnsVideo>
                val broadcast: SnsVideo? = event.getContentIfNotHandled()
                if (broadcast != null) {
                    val userDetails: SnsUserDetails? = broadcast.userDetails
                    // A description row needs the broadcaster's details with a full name.
                    // Otherwise nothing is added.
                    if (userDetails != null && userDetails.fullName != null) {
                        val description: String? = broadcast.streamDescription
                        // A null description is shown as the removed-description string. An empty
                        // description is kept as it is.
                        val streamDescription: String = if (description == null) {
                            fragment.getString(R.string.sns_removed_stream_description)
                        } else {
                            description
                        }
                        fragment.onNewMessage(StreamDescriptionChatMessage(streamDescription, userDetails.fullName, userDetails.profilePicSquare))
                    }
                }
            }
        }
    }
}
