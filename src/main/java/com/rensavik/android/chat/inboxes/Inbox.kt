/*
 * Lists the chat inboxes and maps each one to its localized title, icon, description and
 * empty-state texts. getData builds the list of inboxes to show, gated by the
 * identity-verification flag and the HornetX config. getInbox parses stored or remote names back
 * to constants, falling back to ALL.
 */
package com.rensavik.android.chat.inboxes

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.config.AtomicConfig

enum class Inbox {
    PRIMARY, REQUESTS, ALL, IDENTITY_VERIFIED, REPLIED, UNREAD, FOLLOWING, WITHIN_50_KM, WITHIN_300_KM, HORNETX;

    /**
     * Lowercased constant name, for example WITHIN_50_KM gives "within_50_km", matching the keys
     * in getInbox.
     */
    val value: String get() = name.lowercase()
    /**
     * This is an overload, not Any.equals, so == and collections ignore it. ALL on either side
     * matches anything: UNREAD.equals(ALL) is true, while UNREAD.equals(REPLIED) is false.
     */
    fun equals(inbox: Inbox): Boolean = inbox.value == value || inbox == ALL || this == ALL

    /**
     * Only two inboxes have text; all others get an empty string, not null.
     */
    fun getDescription(context: Context): String? = when(this) {
        IDENTITY_VERIFIED -> context.getString(R.string.chat_inbox_verified_description)
        REQUESTS -> context.getString(R.string.chat_inbox_requests_description)
        else -> ""
    }

    /**
     * Returns 0 as the no-icon result for every inbox except REQUESTS.
     */
    fun getDescriptionIcon(context: Context): Int = when(this) {
        REQUESTS -> R.drawable.ic_hornet_badge
        else -> 0
    }

    /**
     * Every inbox other than ALL, REQUESTS and UNREAD shares the primary empty-state body.
     */
    fun getEmptyStateDescription(context: Context): String {
        return when(this) {
            ALL -> context.getString(R.string.inboxes_all_empty_body)
            REQUESTS -> context.getString(R.string.inbox_requests_empty_body)
            UNREAD -> context.getString(R.string.inbox_unread_empty_body)
            else -> context.getString(R.string.inboxes_primary_empty_body)
        }
    }

    fun getEmptyStateTitle(context: Context): String {
        return when(this) {
            ALL -> context.getString(R.string.inboxes_all_empty_header)
            REQUESTS -> context.getString(R.string.inbox_requests_empty_header)
            UNREAD -> context.getString(R.string.inbox_unread_empty_header)
            else -> context.getString(R.string.inboxes_primary_empty_header)
        }
    }

    /**
     * The when has no else branch, so a new constant fails to compile until it gets an icon here
     * and a title in getTitle.
     */
    fun getIcon(context: Context): Drawable? {

        return when(this) {
            ALL -> ContextCompat.getDrawable(context, R.drawable.ic_inbox_all)
            IDENTITY_VERIFIED -> ContextCompat.getDrawable(context, R.drawable.ic_inbox_verification)
            PRIMARY -> ContextCompat.getDrawable(context, R.drawable.ic_inbox_primary)
            REQUESTS -> ContextCompat.getDrawable(context, R.drawable.ic_inbox_requests)
            REPLIED -> ContextCompat.getDrawable(context, R.drawable.ic_replied)
            UNREAD -> ContextCompat.getDrawable(context, R.drawable.ic_unread)
            FOLLOWING -> ContextCompat.getDrawable(context, R.drawable.ic_following)
            WITHIN_50_KM -> ContextCompat.getDrawable(context, R.drawable.ic_50km)
            WITHIN_300_KM -> ContextCompat.getDrawable(context, R.drawable.ic_300km)
            HORNETX -> ContextCompat.getDrawable(context, R.drawable.ic_hornetx_inbox)
        }
    }

    fun getTitle(context: Context): String = when (this) {
        ALL -> context.getString(R.string.chat_inbox_all)
        IDENTITY_VERIFIED -> context.getString(R.string.verified)
        PRIMARY -> context.getString(R.string.chat_inbox_primary)
        REQUESTS -> context.getString(R.string.chat_inbox_requests)
        REPLIED -> context.getString(R.string.chat_inbox_replied)
        UNREAD -> context.getString(R.string.chat_inbox_unread)
        FOLLOWING -> context.getString(R.string.chat_inbox_following)
        WITHIN_50_KM -> context.getString(R.string.chat_inbox_50km)
        WITHIN_300_KM -> context.getString(R.string.chat_inbox_300km)
        HORNETX -> context.getString(R.string.chat_inbox_hornetx)
    }

    companion object {
        /**
         * ALL always comes first. IDENTITY_VERIFIED is included only when verification is enabled.
         * PRIMARY and REQUESTS are never listed.
         */
        fun getData(): Array<Inbox> {
            val data = if (SimpleDi.isIdentityVerificationEnabled()) mutableListOf(ALL, IDENTITY_VERIFIED, REPLIED, UNREAD, FOLLOWING, WITHIN_50_KM, WITHIN_300_KM)
            else mutableListOf(ALL, REPLIED, UNREAD, FOLLOWING, WITHIN_50_KM, WITHIN_300_KM)

            // HORNETX is appended last, and only when a HornetX config exists.
            if(AtomicConfig.getHornetXConfig() != null) {
                data += HORNETX
            }

            return data.toTypedArray()
        }

        /**
         * Null, unknown, "primary" and "requests" all give ALL, so PRIMARY.value does not
         * round-trip. IDENTITY_VERIFIED accepts both "verified" and its own value, and "hornet_x"
         * also gives HORNETX.
         */
        fun getInbox(inbox: String?): Inbox {
            return when(inbox) {
                "all" -> ALL
                "verified" -> IDENTITY_VERIFIED
                "identity_verified" -> IDENTITY_VERIFIED
                "primary" -> ALL
                "replied" -> REPLIED
                "unread" -> UNREAD
                "requests" -> ALL
                "following" -> FOLLOWING
                "within_50_km" -> WITHIN_50_KM
                "within_300_km" -> WITHIN_300_KM
                "hornetx", "hornet_x" -> HORNETX
                else -> ALL
            }
        }
    }
}
