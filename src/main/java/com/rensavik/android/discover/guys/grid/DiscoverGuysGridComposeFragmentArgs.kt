/*
 * Holds two optional navigation arguments and rebuilds them from a Bundle. fromBundle reads each
 * key on its own: a missing key gives null, a present key is read and cast to its type, and a
 * declared type that is neither Parcelable nor Serializable makes it throw
 * UnsupportedOperationException.
 */
package com.rensavik.android.discover.guys.grid

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.feature.discover.ui.DiscoverSheetRoute
import java.io.Serializable

data class DiscoverGuysGridComposeFragmentArgs(
    val memberListType: MemberListType? = null,
    val deeplinkAction: DiscoverSheetRoute? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscoverGuysGridComposeFragmentArgs {
            // The class loader is set first so that Parcelable or Serializable values stored in
            // the bundle resolve to this app's classes when read.
            bundle.setClassLoader(DiscoverGuysGridComposeFragmentArgs::class.java.classLoader)
            val __memberListType : MemberListType?
            if (bundle.containsKey("memberListType")) {
                // This tests the declared class, not the stored value, so a value of some other
                // type under this key fails the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(MemberListType::class.java) ||
                    Serializable::class.java.isAssignableFrom(MemberListType::class.java)) {
                    __memberListType = bundle.get("memberListType") as MemberListType?
                } else {
                    throw UnsupportedOperationException(MemberListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key matches the constructor default of null.
                __memberListType = null
            }
            val __deeplinkAction : DiscoverSheetRoute?
            if (bundle.containsKey("deeplinkAction")) {
                if (Parcelable::class.java.isAssignableFrom(DiscoverSheetRoute::class.java) ||
                    Serializable::class.java.isAssignableFrom(DiscoverSheetRoute::class.java)) {
                    __deeplinkAction = bundle.get("deeplinkAction") as DiscoverSheetRoute?
                } else {
                    throw UnsupportedOperationException(DiscoverSheetRoute::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __deeplinkAction = null
            }
            return DiscoverGuysGridComposeFragmentArgs(__memberListType, __deeplinkAction)
        }
    }
}
