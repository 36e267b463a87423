/*
 * Feeds a RecyclerView of inbox conversations, topped by up to three optional header rows: the
 * Open HornetX compose row, a call-to-action card and a viewed-me paywall card, in that order.
 * Conversation rows come from a list that updateData copies out of the conversations repository.
 * Whether each header shows is asked anew from the repository, the entitlement flag and the view
 * model on every count, id, type and bind call. A position below the header count maps to a header
 * type, and any later position maps to data index position minus the header count. Clicks leave
 * through the content listener and the onCtaClick callback.
 */
package com.rensavik.android.features.inbox

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.analytics.AdUnit
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.chat.ChatsInteractor
import com.rensavik.android.chat.InboxListContract
import com.rensavik.android.chat.inboxes.Inbox
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.Glide
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.toPrettyJson
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.features.entitlement.EntitlementInteractor
import com.rensavik.android.features.v8.AvatarInboxComposable
import com.rensavik.android.features.v8.AvatarViewModel
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.features.v8.utils.composeForRecyclerView
import com.rensavik.android.models.net.conversation.ConversationHead
import com.rensavik.android.models.net.conversation.MessageType
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.views.BezelImageView
import com.rensavik.commons.extensions.setOnClick
import com.rensavik.commons.ui.image_transform.BlurTransformation
import com.rensavik.feature.chat.domain.model.media.MediaData
import com.rensavik.feature.chat.domain.model.media.MediaMessageData
import io.wondrous.sns.util.extensions.context
import java.text.NumberFormat
import java.util.ArrayList
import java.util.HashMap

/**
 * inbox is a public var that updateData replaces, and it is what every CTA lookup passes to the
 * repository.
 */
class InboxAdapter(
    var inbox: Inbox,
    private val context: Context,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val openHornetXViewModel: OpenHornetXViewModel,
    private val contentListener: OnConversationInboxClickListener,
    private val onCtaClick: (String, Boolean) -> Unit
) : RecyclerView.Adapter<AbstractInboxItemViewHolder>() {

    /**
     * Conversations for the current inbox in display order; updateData and getConversationHead
     * touch it only under lock.
     */
    private val data = ArrayList<ConversationHead>()
    private val lock = Any()
    /**
     * Typing state keyed by profile id; a bind changes the last-message and typing views only for
     * ids present here and otherwise leaves them as they were.
     */
    private val typingStateMap = HashMap<Long, Boolean>()
    /**
     * Resolved through SimpleDi from the context on every read; the adapter stores no reference of
     * its own.
     */
    val chatsInteractor: ChatsInteractor
        get() = SimpleDi.horneClient(context).chatsInteractor

    init {
        debug("init", this)
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them, negative for headers and profile ids for conversations.
        setHasStableIds(true)
    }

    fun updateData(inbox: Inbox) {
        synchronized(lock) {
            this.inbox = inbox
            // The list is swapped only when the repository returns one; on null the old rows stay,
            // yet the inbox is still replaced and the change is still notified.
            chatsInteractor.conversationsRepository.getConversationList()?.getConversationsForInbox(this.inbox)?.let {
                data.clear()
                data.addAll(it)
            }
            // A full refresh also redraws the header rows, whose presence is recomputed on the
            // next count.
            notifyDataSetChanged()
        }
    }

    fun getConversationHead(position: Int): ConversationHead? {
        synchronized(lock) {
            // Out-of-range positions, including negative ones from header offsets, give null
            // instead of throwing.
            return if (position > -1 && position < data.size) data[position] else null
        }
    }

    /**
     * Counts the same three header conditions as getItemViewTypes and onBindViewHolder; 10
     * conversations with a CTA and paywall but no Open HornetX row give 12.
     */
    override fun getItemCount(): Int =
        data.size + (if (chatsInteractor.conversationsRepository.getInboxCTA(inbox) != null) 1 else 0) +
                (if (chatsInteractor.isViewedMeInboxPaywallVisible() && !EntitlementInteractor.hasSeeWhoCheckYouOut) 1 else 0) +
                (if (openHornetXViewModel.hasOpenHornetX) 1 else 0)

    override fun getItemId(position: Int): Long {
        // Header rows report a negative id from their view type. Conversation rows use the profile
        // id of their entry in data. Positions with no conversation report 0.
        val headers = getItemViewTypes()
        // A header whose item type is t gets id -1 - t, so for type 2 the id is -3, keeping header
        // ids below zero for non-negative types.
        if (position < headers.size) return -1L - headers[position].itemType
        // Falls back to 0 when the position has no conversation or the profile id is null.
        return getConversationHead(position - headers.size)?.profile?.id ?: 0
    }

    /**
     * Order here fixes the on-screen header order; absent headers are skipped, so the later ones
     * move up a position.
     */
    private fun getItemViewTypes(): MutableList<InboxListContract.ItemViewType> =
        mutableListOf<InboxListContract.ItemViewType>().also {
            if (openHornetXViewModel.hasOpenHornetX) it.add(InboxListContract.ItemViewType.OPEN_HORNETX)
            if (chatsInteractor.conversationsRepository.getInboxCTA(inbox) != null) it.add(InboxListContract.ItemViewType.CTA)
            if (chatsInteractor.isViewedMeInboxPaywallVisible() && !EntitlementInteractor.hasSeeWhoCheckYouOut) it.add(
                InboxListContract.ItemViewType.PAYWALL
            )
        }

    /**
     * Any position past the headers is a conversation row; with two headers shown, position 2 is
     * the first conversation.
     */
    override fun getItemViewType(position: Int): Int =
        getItemViewTypes().let { list -> if (position < list.size) list[position].itemType else InboxListContract.ItemViewType.INBOX.itemType }

    /**
     * Unknown view types throw, so each new ItemViewType needs its own branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractInboxItemViewHolder {
        return when (viewType) {
            InboxListContract.ItemViewType.OPEN_HORNETX.itemType -> OpenHornetXViewHolder(
                ComposeView(parent.context).apply {
                    // Full width, with height taken from the composed content.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                },
                openHornetXViewModel
            )
            InboxListContract.ItemViewType.INBOX.itemType -> InboxItemViewHolder(parent)
            // The card's click is forwarded to onCtaClick with its label and full-screen-animation
            // flag unchanged.
            InboxListContract.ItemViewType.CTA.itemType ->
                InboxCTAViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_cta_card, parent, false)
                ) { label, hasFullScreenAnim -> onCtaClick(label, hasFullScreenAnim) }
            InboxListContract.ItemViewType.PAYWALL.itemType -> InboxPaywallViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_swcyo_paywall_card, parent, false)
            ) {
                contentListener.onSWCYOPaywallClick()
            }
            else -> throw IllegalArgumentException("Item view type $viewType is not known")
        }
    }

    override fun onBindViewHolder(holder: AbstractInboxItemViewHolder, position: Int) {
        when (holder) {
            is OpenHornetXViewHolder -> {
                // Content is set again on every bind, including when a recycled holder is rebound.
                holder.composeView.composeForRecyclerView {
                    holder.Content()
                }
            }
            is InboxItemViewHolder -> {
                val hasCTA = chatsInteractor.conversationsRepository.getInboxCTA(inbox) != null
                val hasPaywall = chatsInteractor.isViewedMeInboxPaywallVisible() && !EntitlementInteractor.hasSeeWhoCheckYouOut
                // Subtracts the same headers getItemViewTypes adds; position 3 with Open HornetX
                // and CTA shown gives data index 1, and an out-of-range index binds nothing.
                val baseItemPosition = position - (if (openHornetXViewModel.hasOpenHornetX) 1 else 0) - (if (hasCTA) 1 else 0) - (if (hasPaywall) 1 else 0)
                val resources = context.resources
                getConversationHead(baseItemPosition)?.let { conversation ->
                    val associatedProfileId = holder.profileId
                    // A holder rebound to the same profile keeps its avatar composition and only
                    // refreshes its content, and a null id always forces a rebuild.
                    val reloadAvatar = conversation.profile.id == null || associatedProfileId != conversation.profile.id
                    holder.profileId = conversation.profile.id
                    val adDisclosureView = holder.adDisclosureView
                    val unreadIndicatorView = holder.unreadIndicatorView
                    val lastMessageView = holder.lastMessageView
                    val dateTimeView = holder.dateTimeView
                    // Null or blank display names fall back to a generic string resource.
                    holder.nameTextView.text = if (conversation.profile.displayName.isNullOrBlank()) {
                        context.getString(R.string.chat_no_display_name)
                    } else {
                        conversation.profile.displayName
                    }

                    holder.dateTime = conversation.lastMessage.dateCreated
                    // chat, web_view and sticker show the message's own title, the other listed
                    // types a fixed label, and any unlisted type an empty string.
                    holder.lastMessageView.text = when (conversation.lastMessage.type) {
                        "chat" -> conversation.lastMessage.displayTitle
                        "award" -> resources.getString(R.string.message_reply_award_label)
                        "fav_forward" -> resources.getString(R.string.chat_messaging_forward_favorite)
                        "media" -> {
                            // Media data that isn't MediaMessageData, or whose type is neither
                            // video nor image, falls back to the shared-photo label.
                            when (((conversation.lastMessage.data) as? MediaMessageData)?.dataType) {
                                MediaData.Type.VIDEO -> resources.getString(
                                    R.string.conversation_head_video_media,
                                    resources.getString(R.string.conversation_head_shared_video)
                                )
                                MediaData.Type.IMAGE -> resources.getString(
                                    R.string.conversation_head_image_media,
                                    resources.getString(R.string.conversation_head_shared_image)
                                )
                                else -> resources.getString(R.string.chat_messaging_message_type_shared_photo)
                            }
                        }
                        "heart" -> resources.getString(R.string.chat_messaging_message_type_heart)
                        "location" -> resources.getString(R.string.chat_messaging_message_type_location)
                        "permission_request" -> resources.getString(R.string.chat_messaging_message_type_photo_access_request)
                        "permission_response" -> resources.getString(R.string.chat_messaging_message_type_photo_access_response)
                        "share_photo" -> resources.getString(R.string.chat_messaging_message_type_shared_photo)
                        "voice_note" -> resources.getString(R.string.message_audio_label)
                        "web_view" -> conversation.lastMessage.displayTitle
                        "sticker" -> conversation.lastMessage.displayTitle
                        "video_call_me_back" -> resources.getString(R.string.message_call_me_head)
                        MessageType.TYPE_SHARE_EXPIRING_PHOTO.value -> resources.getString(R.string.shared_expiring_photo)
                        "direct_video_call" ->
                            resources.getString(
                                R.string.conversation_head_video_call,
                                resources.getString(R.string.chat_message_video_call_state_active)
                            )
                        else -> ""
                    }

                    // Only plain chat previews get link spans, with colour and underline turned
                    // off so links look like the rest of the preview.
                    if (conversation.lastMessage.type == "chat") {
                        CustomLinkify.with(
                            CustomPatterns.MARKDOWN_URLS_PATTERN,
                            { matcher -> matcher.group(2) },
                            { matcher -> matcher.group(1) }
                        ).apply {
                            useLinkColour = false
                            useUnderline = false
                        }.into(lastMessageView)
                    }

                    if (conversation.unreadCount >= 1) {
                        unreadIndicatorView.visibility = View.VISIBLE
                        // Formatted for the default locale, so 1234 unread shows as 1,234 under US
                        // English.
                        unreadIndicatorView.text = NumberFormat.getIntegerInstance().format(conversation.unreadCount)
                    } else {
                        unreadIndicatorView.visibility = View.GONE
                    }
                    holder.buzzIndicatorView.visibility = if (conversation.lastMessage.isBuzz) View.VISIBLE else View.GONE

                    // This first text uses no minimum resolution; the block further down
                    // overwrites it whenever holder.dateTime is non-null.
                    dateTimeView.text = DateUtils.getRelativeTimeSpanString(
                        conversation.lastMessage.dateCreated.toInstant().toEpochMilli(),
                        System.currentTimeMillis(),
                        0L,
                        DateUtils.FORMAT_ABBREV_RELATIVE
                    )

                    run {
                        val onlineIndicatorView = holder.onlineIndicatorImageView
                        val avatarComposeView = holder.avatarComposeView
                        // The dot shows if the profile is live or its status icon is ONLINE, and
                        // hides only when neither holds.
                        onlineIndicatorView.visibility =
                            if (!conversation.profile.isLive && conversation.profile.statusIcon != StatusIcon.ONLINE) View.GONE else View.VISIBLE
                        // Disposing drops the old avatar composition so compose below builds a
                        // fresh one for the new profile.
                        if (reloadAvatar) avatarComposeView.disposeComposition()
                        avatarComposeView.compose {
                            // Provides the adapter's ViewModelStoreOwner so view models resolved
                            // inside the avatar composable are scoped to that owner.
                            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
                                val profile = conversation.profile
                                AvatarInboxComposable(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .bounceClick { contentListener.onProfileIconClick(conversation) },
                                    avatarData = AvatarViewModel.AvatarData(
                                        profile.id,
                                        profile.vlsId,
                                        profile.thumbnailLarge,
                                        profile.hasVideoFeedEntry(),
                                        profile.isLive,
                                        profile.isIdentityVerified,
                                        profile.isHornetX
                                    ).apply {
                                        // Border colours are set only when a video feed entry
                                        // exists; otherwise AvatarData keeps whatever it already
                                        // holds.
                                        profile.userVideoFeedEntry?.let { borderColors = it.toHornetThumbnailColour() }
                                        // A null isOnline counts as offline.
                                        isOnline = profile.isOnline == true
                                    }
                                )
                            }
                        }
                    }

                    // Handle ad/conversation distinct views
                    if (conversation.lastMessage.type == "web_view") {
                        // The broadcast-profile block below runs later and can hide the disclosure
                        // again, so the final visibility depends on both checks.
                        dateTimeView.visibility = View.GONE
                        adDisclosureView.visibility = View.VISIBLE
                    } else {
                        dateTimeView.visibility = View.VISIBLE
                        adDisclosureView.visibility = View.GONE
                    }

                    // The listeners capture this bind's conversation, so a recycled holder reports
                    // the conversation of its latest bind.
                    holder.itemView.setOnClickListener { if (baseItemPosition != -1) contentListener.onConversationClick(conversation) }
                    // Returning true consumes the long press so it does not also fire the click.
                    holder.itemView.setOnLongClickListener { if (baseItemPosition != -1) contentListener.onLongConversationClick(conversation); true }

                    holder.dateTime?.let {
                        // With MINUTE_IN_MILLIS as the minimum resolution, anything under a minute
                        // old reads as zero minutes rather than seconds.
                        dateTimeView.text = DateUtils.getRelativeTimeSpanString(
                            it.toInstant().toEpochMilli(),
                            System.currentTimeMillis(),
                            DateUtils.MINUTE_IN_MILLIS,
                            DateUtils.FORMAT_ABBREV_RELATIVE
                        )
                    }

                    // Update typing indicator visibility
                    typingStateMap[conversation.profile.id]?.let { isTyping ->
                        holder.lastMessageView.visibility = if (!isTyping) View.VISIBLE else View.GONE
                        // The typing indicator and the last-message preview are shown one at a
                        // time, never together.
                        holder.typingIndicatorView.visibility = if (isTyping) View.VISIBLE else View.GONE
                    }
                }

                // Show the ad flag for broadcast profiles and log their impressions
                getConversationHead(baseItemPosition)?.let { conversation ->
                    val adFlag = holder.adFlag
                    // If the content/ad id isn't already registered for an impression, add it
                    val contentId: Long = conversation.profile.id
                    // registeredImpressions is reached through the class, so all holders share it
                    // and each profile id is logged at most once however often its row is rebound.
                    if (!InboxItemViewHolder.registeredImpressions.contains(contentId)) {
                        // Only broadcast profiles whose last message is a web_view count as ad
                        // impressions; others are never added, so they are checked again on every
                        // bind.
                        if (conversation.profile.isBroadcastProfile && conversation.lastMessage.type == "web_view") {
                            debug("event> ${conversation.analytics.toPrettyJson}", InboxEventLogger)
                            // Analytics entries are merged after the ad unit, so a key already in
                            // the map is overwritten by the conversation's value.
                            val eventArgs = mutableMapOf(AdUnit being "inbox_message")
                            conversation.analytics?.let { eventArgs.putAll(it) }
                            // InboxEventLogger's toEventArgs turns the map into event arguments,
                            // which are spread into the Shown event.
                            Analytics.log(EventIn.Ad.Shown(*with(InboxEventLogger) { eventArgs.toEventArgs }))
                            InboxItemViewHolder.registeredImpressions.add(contentId)
                        }
                    }

                    // Runs after the web_view check above, so for broadcast profiles the ad flag
                    // is shown and both the disclosure and the timestamp end up hidden.
                    if (conversation.profile.isBroadcastProfile) {
                        adFlag.visibility = View.VISIBLE
                        holder.adDisclosureView.visibility = View.GONE
                        holder.dateTimeView.visibility = View.GONE
                    } else {
                        adFlag.visibility = View.GONE
                    }
                }
            }
            is InboxCTAViewHolder -> {
                // Binds nothing if the repository no longer returns a CTA for this inbox.
                chatsInteractor.conversationsRepository.getInboxCTA(inbox)?.let { cta ->
                    with(holder) {
                        body.text = cta.body
                        button.text = cta.buttonText
                        // The fill colour is multiplied into the ctaFill layer only when the
                        // button background is a LayerDrawable holding that layer; other
                        // backgrounds keep their look.
                        button.setTextColor(cta.buttonTitleColour)
                        (button.background as? LayerDrawable)
                            ?.findDrawableByLayerId(R.id.ctaFill)
                            ?.setColorFilter(cta.buttonFillColour, PorterDuff.Mode.MULTIPLY)
                        button.setOnClickListener {
                            // A null result from sheetHasFullscreenAnimation is passed on as
                            // false.
                            onCtaClick.invoke(cta.title, cta.sheetHasFullscreenAnimation() == true)
                        }
                    }
                }
            }
            is InboxPaywallViewHolder -> {
                // onResume is called on the session kernel before its session is read; a missing
                // session or picture list gives an empty list.
                val viewedMePictures = chatsInteractor.client.sessionKernel.apply { onResume() }.session?.viewedMePictures.orEmpty()
                holder.let { viewHolder ->
                    viewHolder.itemView.setOnClick { viewHolder.contentListener() }

                    // The container is shown even with no pictures; the early return below then
                    // leaves the five avatar views as the layout or earlier binds left them.
                    viewHolder.itemView.findViewById<FrameLayout>(R.id.avatarsContainer).visibility = View.VISIBLE

                    // Also keeps the modulo below from dividing by zero on an empty list.
                    if (viewedMePictures.isEmpty()) return@let

                    // The five slots cycle through the pictures, so with two pictures they load
                    // indices 0, 1, 0, 1, 0, each blurred and using the placeholder while loading
                    // and on error.
                    listOf(
                        viewHolder.itemView.findViewById<BezelImageView>(R.id.avatar1),
                        viewHolder.itemView.findViewById<BezelImageView>(R.id.avatar2),
                        viewHolder.itemView.findViewById<BezelImageView>(R.id.avatar3),
                        viewHolder.itemView.findViewById<BezelImageView>(R.id.avatar4),
                        viewHolder.itemView.findViewById<BezelImageView>(R.id.avatar5)
                    ).forEachIndexed { index, imageView ->
                        Glide.with(imageView)
                            .load(viewedMePictures[index % viewedMePictures.size])
                            ?.transform(BlurTransformation(holder.context, 8, 2))
                            ?.error(R.drawable.ic_v8_avatar_placeholder)
                            ?.placeholder(R.drawable.ic_v8_avatar_placeholder)
                            ?.into(imageView)
                    }
                }
            }
        }
    }
}
