/*
 * Turns an integer chat view type into a holder with its layout. Participant-style types inflate
 * their layouts with the parent's inflater. Notice types clone that inflater with a context
 * wrapped in a theme overlay, so one warning or banned layout is styled differently for each type.
 * Type numbers with no branch get a placeholder holder instead of an exception.
 */
package io.wondrous.sns.livechat

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.broadcast.chat.ChatMessage
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import io.wondrous.sns.theme.SnsThemes
import io.wondrous.sns.ui.ChatMessagesFragment
import sns.core.R

object ChatViewHolderFactory {

    /**
     * Creates an [ChatHolder] based on the viewType
     */
    @JvmStatic
    fun create(
        viewType: Int,
        parent: ViewGroup,
        fragment: ChatMessagesFragment?,
        imageLoader: SnsImageLoader
    ): ChatHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Held as nullable, so every themed branch below asserts it with !! before wrapping it in
        // a theme.
        val context: Context? = parent.context
        // Branch order does not matter. Each number matches at most one branch, and the numbers
        // are not contiguous.
        when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item, parent, false)
                return ParticipantHolder<ParticipantChatMessage>(view, fragment, imageLoader)
            }

            // Type 2 reuses the standard item layout but forces one line of 13sp bold-italic text
            // in code. Other types sharing that layout keep its defaults, and no callback is
            // passed here.
            2 -> {
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item, parent, false)
                val viewHolder: DecoratedParticipantViewHolder<*> = BannedChatMessageHolder(view, null, imageLoader)
                viewHolder.messageView.maxLines = 1
                viewHolder.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                viewHolder.messageView.setTypeface(null, Typeface.BOLD_ITALIC)
                return viewHolder
            }

            10 -> {
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item_stream_description, parent, false)
                return StreamDescriptionHolder(view, imageLoader)
            }

            19 -> {
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item_stream_tags, parent, false)
                return StreamTagMessageHolder(view, imageLoader)
            }

            // cloneInContext yields a separate inflater, so only this inflation sees the overlay
            // and the parent's inflater is left unthemed. Types 5, 14, 15, 6 and 4 share the
            // warning layout and differ only in the theme attribute and fallback style.
            5 -> {
                val theme = SnsThemes.createFromAttribute(R.attr.snsLiveChatItemModbotTheme, R.style.Sns_Chat_ItemWarningThemeOverlay_ModBot)
                val modBotInflater = inflater.cloneInContext(theme.wrap(context!!, null))
                val view = modBotInflater.inflate(R.layout.sns_broadcast_chat_item_warning, parent, false)
                return NonParticipantHolder<ChatMessage>(view)
            }

            14 -> {
                val theme = SnsThemes.createFromAttribute(
                    R.attr.snsLiveChatItemChatTypeChangedTheme,
                    R.style.Sns_Chat_ItemWarningThemeOverlay_ChatTypeChanged
                )
                val modBotInflater = inflater.cloneInContext(theme.wrap(context!!, null))
                val view = modBotInflater.inflate(R.layout.sns_broadcast_chat_item_warning, parent, false)
                return NonParticipantHolder<ChatMessage>(view)
            }

            15 -> {
                val theme = SnsThemes.createFromAttribute(R.attr.snsLiveChatItemBattleEndTheme, R.style.Sns_Chat_ItemWarningThemeOverlay_BattleEnd)
                val battleEndInflater = inflater.cloneInContext(theme.wrap(context!!, null))
                val view = battleEndInflater.inflate(R.layout.sns_broadcast_chat_item_warning, parent, false)
                return NonParticipantHolder<ChatMessage>(view)
            }

            6 -> {
                val theme = SnsThemes.createFromAttribute(R.attr.snsLiveChatItemTipTheme, R.style.Sns_Chat_ItemWarningThemeOverlay_Tip)
                val tipInflater = inflater.cloneInContext(theme.wrap(context!!, null))
                val view = tipInflater.inflate(R.layout.sns_broadcast_chat_item_warning, parent, false)
                return NonParticipantHolder<ChatMessage>(view)
            }

            4 -> {
                val theme = SnsThemes.createFromAttribute(R.attr.snsLiveChatItemWarningTheme, R.style.Sns_Chat_ItemWarningThemeOverlay)
                val warningInflater = inflater.cloneInContext(theme.wrap(context!!, null))
                val view = warningInflater.inflate(R.layout.sns_broadcast_chat_item_warning, parent, false)
                return NonParticipantHolder<ChatMessage>(view)
            }

            // Types 3 and 8 share the banned layout with different overlays. Only type 8 also
            // hands the fragment to its holder.
            3 -> {
                val theme = SnsThemes.createFromAttribute(R.attr.snsLiveChatItemBannedTheme, R.style.Sns_Chat_ItemBannedThemeOverlay)
                val bannedInflater = inflater.cloneInContext(theme.wrap(context!!, null))
                val view = bannedInflater.inflate(R.layout.sns_broadcast_chat_item_banned, parent, false)
                return NonParticipantHolder<ChatMessage>(view)
            }

            8 -> {
                val theme = SnsThemes.createFromAttribute(
                    R.attr.snsLiveChatItemBouncerKickTheme,
                    R.style.Sns_Chat_ItemBannedThemeOverlay_BouncerKick
                )
                val bannedInflater = inflater.cloneInContext(theme.wrap(context!!, null))
                val view = bannedInflater.inflate(R.layout.sns_broadcast_chat_item_banned, parent, false)
                return NonParticipantHolder<ChatMessage>(view, fragment)
            }

            // Types 17 and 22 reuse the standard item layout and pass the fragment last, after the
            // image loader.
            17 -> {
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item, parent, false)
                return ViewerLevelUpHolder<ParticipantChatMessage>(view, imageLoader, fragment)
            }

            22 -> {
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item, parent, false)
                return StreamerSpBoostActivatedHolder(view, imageLoader, fragment)
            }

            // Types 21, 13 and 20 all inflate the viewer-join layout. They differ only in the
            // holder that binds it.
            21 -> {
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item_viewer_join, parent, false)
                return NewViewerJoinHolder(view, imageLoader, fragment)
            }

            13 -> {
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item_viewer_join, parent, false)
                return ViewerJoinHolder<JoinChatMessage>(view, imageLoader, fragment)
            }

            7 -> {
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item_condensed, parent, false)
                return CondensedParticipantHolder<ParticipantChatMessage>(view, imageLoader, fragment)
            }

            20 ->  {
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item_viewer_join, parent, false)
                return NewSubscriberHolder<JoinChatMessage>(view, imageLoader, fragment)
            }

            else -> {
                // Any view type not listed above ends up here, so a new server-side type still
                // renders as a placeholder row.
                val view = inflater.inflate(R.layout.sns_broadcast_chat_item_unknown, parent, false)
                return UnknownMessageHolder(view)
            }
        }
    }
}
