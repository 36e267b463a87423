/*
 * Holds the optional member list id passed to the discovery hub screen and rebuilds it from a
 * navigation Bundle. fromBundle reads the memberListId key and returns null when that key is
 * absent. It throws UnsupportedOperationException when MemberListId is neither Parcelable nor
 * Serializable.
 */
package com.rensavik.android.features.home.discovery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rensavik.commons.feature.discover.MemberListId
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class DiscoverHubFragmentArgs(
    @JvmField
    val memberListId: MemberListId? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "TooGenericExceptionThrown")
        fun fromBundle(bundle: Bundle): DiscoverHubFragmentArgs {
            // Setting the class loader lets the Bundle unparcel MemberListId values defined in app
            // classes.
            bundle.classLoader = DiscoverHubFragmentArgs::class.java.classLoader
            return DiscoverHubFragmentArgs(
                memberListId = if (bundle.containsKey(MEMBER_LIST_ID_LABEL)) {
                    if (Parcelable::class.java.isAssignableFrom(MemberListId::class.java) ||
                        Serializable::class.java.isAssignableFrom(MemberListId::class.java)
                    ) {
                        // A key that is present with a null value also yields null.
                        bundle.get(MEMBER_LIST_ID_LABEL) as MemberListId?
                    } else {
                        throw UnsupportedOperationException(
                            "${MemberListId::class.java.name} must implement Parcelable or " +
                                "Serializable or must be an Enum."
                        )
                    }
                } else {
                    null
                },
            )
        }

        private const val MEMBER_LIST_ID_LABEL = "memberListId"
    }

}
