/*
 * Rebuilds the chat screen's navigation arguments from a Bundle. Only selectedMemberId is
 * required. When their keys are absent, memberListId becomes null, perPage becomes 20 and
 * openedFromChatWithMemberId becomes 0, matching the constructor defaults.
 */
package com.rensavik.android.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rensavik.commons.feature.discover.MemberListId
import java.io.Serializable

data class ChatFragmentArgs(
    val selectedMemberId: Long,
    val memberListId: MemberListId? = null,
    val perPage: Int = 20,
    val openedFromChatWithMemberId: Long = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            // Setting the class loader lets the stored MemberListId object be read back from the
            // bundle.
            bundle.classLoader = ChatFragmentArgs::class.java.classLoader
            val memberId: MemberListId?
            if (bundle.containsKey("memberListId")) {
                // The type check runs before the read, so a MemberListId class that is neither
                // Parcelable nor Serializable fails with an explicit message.
                if (!Parcelable::class.java.isAssignableFrom(MemberListId::class.java) && !Serializable::class.java.isAssignableFrom(
                        MemberListId::class.java
                    )
                ) {
                    throw UnsupportedOperationException(MemberListId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The key may be present with a null value, and memberListId is then null as well.
                memberId = bundle["memberListId"] as MemberListId?
            } else {
                memberId = null
            }

            // selectedMemberId has no default, so a bundle without it throws instead of producing
            // args.
            if (!bundle.containsKey("selectedMemberId")) {
                throw IllegalArgumentException("Required argument \"selectedMemberId\" is missing and does not have an android:defaultValue")
            } else {
                val selectedMemberId = bundle.getLong("selectedMemberId")
                // containsKey is needed because getInt returns 0 for a missing key, not 20; the
                // same holds for getLong and the 0L fallback below.
                val perPage = if (bundle.containsKey("perPage")) bundle.getInt("perPage") else 20
                val openedFromChatWithMemberId =
                    if (bundle.containsKey("openedFromChatWithMemberId")) bundle.getLong("openedFromChatWithMemberId") else 0L
                return ChatFragmentArgs(selectedMemberId, memberId, perPage, openedFromChatWithMemberId)
            }
        }
    }
}
