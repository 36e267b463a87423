/*
 * Rebuilds activity arguments from a Bundle. Every key is optional except selectedMemberId, and
 * each missing optional key takes the same default as the constructor.
 */
package com.rensavik.android.discover.guys.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rensavik.commons.feature.discover.MemberListId
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class GuyProfileActivityArgs(
    val selectedMemberId: Long,
    val memberListId: MemberListId? = null,
    val perPage: Int = 20,
    val openedFromChatWithMemberId: Long = 0L,
    val hasGuysData: Boolean = false
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuyProfileActivityArgs {
            // Sets the bundle's class loader so that a Parcelable or Serializable MemberListId can
            // be unpacked with the app's classes.
            bundle.classLoader = GuyProfileActivityArgs::class.java.classLoader
            val memberListId: MemberListId? = if (bundle.containsKey("memberListId")) {
                // This checks MemberListId's class, not the stored value, so it gives the same
                // answer on every call. If neither interface applies, any bundle holding the key
                // throws.
                if (Parcelable::class.java.isAssignableFrom(MemberListId::class.java) ||
                    Serializable::class.java.isAssignableFrom(MemberListId::class.java)
                ) {
                    // A stored null yields null, and a value of another type throws
                    // ClassCastException.
                    bundle.get("memberListId") as MemberListId?
                } else {
                    throw UnsupportedOperationException(MemberListId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }

            // The required-key check runs after memberListId is read, so a bad memberListId fails
            // first.
            if (!bundle.containsKey("selectedMemberId")) {
                throw IllegalArgumentException("Required argument \"selectedMemberId\" is missing and does not have an android:defaultValue")
            }

            // For example, a bundle holding only selectedMemberId yields perPage 20,
            // openedFromChatWithMemberId 0 and hasGuysData false.
            return GuyProfileActivityArgs(
                selectedMemberId = bundle.getLong("selectedMemberId"),
                memberListId = memberListId,
                perPage = if (bundle.containsKey("perPage")) {
                    bundle.getInt("perPage")
                } else {
                    20
                },
                openedFromChatWithMemberId = if (bundle.containsKey("openedFromChatWithMemberId")) {
                    bundle.getLong("openedFromChatWithMemberId")
                } else {
                    0L
                },
                hasGuysData = if (bundle.containsKey("hasGuysData")) {
                    bundle.getBoolean("hasGuysData")
                } else {
                    false
                }
            )
        }
    }
}
